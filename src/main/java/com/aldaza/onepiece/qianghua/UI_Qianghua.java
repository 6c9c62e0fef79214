/*
 * Shows an equipment-upgrade screen: it lists the player's upgradable pack items, shows the
 * materials and the next-level item for the one passed in through the Intent, and sends the
 * upgrade request. onCreate reads the Intent extras and resets the views in findViews, then
 * reveals the material rows in cailiaolist, then starts the pack-list task. A next-level lookup
 * task starts from findViews when the item has a name and a quality of 1 to 4. The button starts
 * the upgrade task, which reloads the list after a success or failure, so the list and upgrade
 * tasks share the qianghuaRpcSerializable field.
 */
package com.aldaza.onepiece.qianghua;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.UpdatePackService;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Qianghua;
import com.cynelix.domain.QianghuaRpcSerializable;

import java.util.List;

/**
 * Handles clicks for the upgrade button. Its state comes from the Intent once, in findViews, and
 * is not updated after an upgrade.
 */
public class UI_Qianghua extends Activity implements View.OnClickListener{
	
	/**
	 * Filled by setViews1 each time a task returns a new equipment list.
	 */
	private ListView ui_qianghua_listview = null;
	private GridView ui_qianghua_gridview = null;

	private Button ui_qianghua_but;
	private TextView ui_qianghua_txts;
	private WebImageView ui_qianghua_zhuangbei_imgview;

	/**
	 * Progress dialog that each task opens in onPreExecute and closes in onPostExecute.
	 */
	private DialogHelper Dialog = null;
	
	/**
	 * Equipment list last received from the server, whether from the list call or the upgrade
	 * call; setViews1 only binds it when it is non-null.
	 */
	private List<Qianghua> packEquipment = null;
	/**
	 * Items returned by the next-level lookup; qianghuahou reads them to fill the next-item
	 * preview.
	 */
	private List<Qianghua> nextLevelItems = null;
	private QianghuaRpcSerializable qianghuaRpcSerializable = null;
	/**
	 * The int fields hold the parsed Intent extras; each is 0 when its extra is missing.
	 */
	private int Itemid = 0;
	private int Quality = 0;
	private int type = 0;
	private Integer PakID = 0;
	private String names = null;
	/**
	 * Name sent to the next-level lookup, cut from names in findViews.
	 */
	private String nextname = null;
	private String typeid = null;
	
	private WebImageView ui_zhuangbei_img1 ;
	private WebImageView ui_zhuangbei_img2 ;
	private WebImageView ui_zhuangbei_img3 ;
	private WebImageView ui_zhuangbei_img4 ;
	private WebImageView ui_zhuangbei_img5 ;
	private WebImageView ui_zhuangbei_img6 ;
	private TextView ui_zhuangbei_txt1 ;
	private TextView ui_zhuangbei_txt2 ;
	private TextView ui_zhuangbei_txt3 ;
	private TextView ui_zhuangbei_txt4 ;
	private TextView ui_zhuangbei_txt5 ;
	private TextView ui_zhuangbei_txt6 ;
	private WebImageView ui_zhuangbei_img_next ;
	private TextView ui_zhuangbei_txt_next ;
	private LinearLayout ui_zhuangbei_LinearLayout1;
	private LinearLayout ui_zhuangbei_LinearLayout2;
	private LinearLayout ui_zhuangbei_LinearLayout3;
	private LinearLayout ui_zhuangbei_LinearLayout4;
	private LinearLayout ui_zhuangbei_LinearLayout5;
	private LinearLayout ui_zhuangbei_LinearLayout6;
	/**
	 * Last stat strings built by qianghuahou; each one is only rewritten when that stat is above
	 * zero.
	 */
	private String hp;
	private String mp;
	private String maxa;
	private String maxb;
	private String maxc;
	private String maxd;
	
	private String [] fushi = new String [] {"服","帽","鞋","裤"};
	private String [] wuqi = new String [] {"项链","耳环","戒指","武器"};
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests fullscreen before setContentView so the window flags apply to the inflated
		// layout.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ui_qiang_ha);
		// Must run before cailiaolist, because it sets type and Quality and finishes by hiding
		// every material row that cailiaolist then reveals.
		findViews();

		setListener();
		
		cailiaolist();

		// Loads the pack list after the views exist, because onPostExecute binds the result to the
		// ListView.
		new serchQianghuaAsyncTask().execute();

	}
	/**
	 * Reveals the material rows for the current item and fills each with its icon and an
	 * "(owned/needed个)" count. The owned count comes from Packs.findByTypes with a type code, and
	 * the needed count is Quality, the same for every material. Each higher Quality adds one row
	 * on top of the previous set. For example, type 6 with Quality 2 shows rows 1, 2 and 6, and
	 * each label reads "(count/2个)". With type 0 or a Quality outside 1 to 4, nothing is revealed.
	 */
	private void cailiaolist(){
		// Types 5 to 8 use rows 1, 2, 3, 4 and 6. Types 1 to 4 use rows 1, 2, 3, 4 and 5, with
		// different icons and type codes.
		if(type==5||type==6||type==7||type==8){
			// Hides the prompt text only when an item was passed in, so the material rows take its
			// place.
			if(Quality>0){ui_qianghua_txts.setVisibility(View.GONE);}
			ui_zhuangbei_img_next.setVisibility(View.VISIBLE);ui_zhuangbei_txt_next.setVisibility(View.VISIBLE);
			ui_qianghua_zhuangbei_imgview.setVisibility(View.VISIBLE);
			// The Quality blocks are exclusive equalities, so exactly one runs for values 1 to 4.
			if(Quality==1){
				ui_zhuangbei_LinearLayout1.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout6.setVisibility(View.VISIBLE);
				ui_zhuangbei_img1.setVisibility(View.VISIBLE);ui_zhuangbei_txt1.setVisibility(View.VISIBLE);
				ui_zhuangbei_img6.setVisibility(View.VISIBLE);ui_zhuangbei_txt6.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/hls_min.png"));
        		ui_zhuangbei_txt1.setText("("+Packs.getPacks().findByTypes(4)+"/"+Quality+"个)");
        		ui_zhuangbei_img6.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/smzs.png"));
        		ui_zhuangbei_txt6.setText("("+Packs.getPacks().findByTypes(6)+"/"+Quality+"个)");}
        	if(Quality==2){
        		ui_zhuangbei_LinearLayout1.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout6.setVisibility(View.VISIBLE);
        		ui_zhuangbei_LinearLayout2.setVisibility(View.VISIBLE);
				ui_zhuangbei_img1.setVisibility(View.VISIBLE);ui_zhuangbei_txt1.setVisibility(View.VISIBLE);
				ui_zhuangbei_img6.setVisibility(View.VISIBLE);ui_zhuangbei_txt6.setVisibility(View.VISIBLE);
				ui_zhuangbei_img2.setVisibility(View.VISIBLE);ui_zhuangbei_txt2.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/hls_min.png"));
        		ui_zhuangbei_txt1.setText("("+Packs.getPacks().findByTypes(4)+"/"+Quality+"个)");
        		ui_zhuangbei_img6.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/smzs.png"));
        		ui_zhuangbei_txt6.setText("("+Packs.getPacks().findByTypes(6)+"/"+Quality+"个)");
        		ui_zhuangbei_img2.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/sc.png"));
        		ui_zhuangbei_txt2.setText("("+Packs.getPacks().findByTypes(32)+"/"+Quality+"个)");}
        	if(Quality==3){
				ui_zhuangbei_LinearLayout3.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout1.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout6.setVisibility(View.VISIBLE);
				ui_zhuangbei_LinearLayout2.setVisibility(View.VISIBLE);
				ui_zhuangbei_img1.setVisibility(View.VISIBLE);ui_zhuangbei_txt1.setVisibility(View.VISIBLE);
				ui_zhuangbei_img6.setVisibility(View.VISIBLE);ui_zhuangbei_txt6.setVisibility(View.VISIBLE);
				ui_zhuangbei_img2.setVisibility(View.VISIBLE);ui_zhuangbei_txt2.setVisibility(View.VISIBLE);
				ui_zhuangbei_img3.setVisibility(View.VISIBLE);ui_zhuangbei_txt3.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/hls_min.png"));
        		ui_zhuangbei_txt1.setText("("+Packs.getPacks().findByTypes(4)+"/"+Quality+"个)");
        		ui_zhuangbei_img6.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/smzs.png"));
        		ui_zhuangbei_txt6.setText("("+Packs.getPacks().findByTypes(6)+"/"+Quality+"个)");
        		ui_zhuangbei_img2.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/sc.png"));
        		ui_zhuangbei_txt2.setText("("+Packs.getPacks().findByTypes(32)+"/"+Quality+"个)");
        		ui_zhuangbei_img3.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/lgs.png"));
        		ui_zhuangbei_txt3.setText("("+Packs.getPacks().findByTypes(33)+"/"+Quality+"个)");}
        	if(Quality==4){
        		ui_zhuangbei_LinearLayout3.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout1.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout6.setVisibility(View.VISIBLE);
        		ui_zhuangbei_LinearLayout2.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout4.setVisibility(View.VISIBLE);
				ui_zhuangbei_img1.setVisibility(View.VISIBLE);ui_zhuangbei_txt1.setVisibility(View.VISIBLE);
				ui_zhuangbei_img6.setVisibility(View.VISIBLE);ui_zhuangbei_txt6.setVisibility(View.VISIBLE);
				ui_zhuangbei_img2.setVisibility(View.VISIBLE);ui_zhuangbei_txt2.setVisibility(View.VISIBLE);
				ui_zhuangbei_img3.setVisibility(View.VISIBLE);ui_zhuangbei_txt3.setVisibility(View.VISIBLE);
				ui_zhuangbei_img4.setVisibility(View.VISIBLE);ui_zhuangbei_txt4.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/hls_min.png"));
        		ui_zhuangbei_txt1.setText("("+Packs.getPacks().findByTypes(4)+"/"+Quality+"个)");
        		ui_zhuangbei_img2.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/sc.png"));
        		ui_zhuangbei_txt2.setText("("+Packs.getPacks().findByTypes(32)+"/"+Quality+"个)");
        		ui_zhuangbei_img3.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/lgs.png"));
        		ui_zhuangbei_txt3.setText("("+Packs.getPacks().findByTypes(33)+"/"+Quality+"个)");
        		ui_zhuangbei_img4.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/sp.png"));
        		ui_zhuangbei_txt4.setText("("+Packs.getPacks().findByTypes(34)+"/"+Quality+"个)");
        		ui_zhuangbei_img6.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/smzs.png"));
        		ui_zhuangbei_txt6.setText("("+Packs.getPacks().findByTypes(6)+"/"+Quality+"个)");}}
		// Same layout as the branch above, but row 5 replaces row 6 and the material codes differ
		// (1, 2, 3, 17 and 5).
		if(type==1||type==2||type==3||type==4){
			if(Quality>0){ui_qianghua_txts.setVisibility(View.GONE);}
			ui_zhuangbei_img_next.setVisibility(View.VISIBLE);ui_zhuangbei_txt_next.setVisibility(View.VISIBLE);
			ui_qianghua_zhuangbei_imgview.setVisibility(View.VISIBLE);
			if(Quality==1){
				ui_zhuangbei_img1.setVisibility(View.VISIBLE);ui_zhuangbei_txt1.setVisibility(View.VISIBLE);
				ui_zhuangbei_img5.setVisibility(View.VISIBLE);ui_zhuangbei_txt5.setVisibility(View.VISIBLE);
				ui_zhuangbei_img1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/tks.png"));
        		ui_zhuangbei_txt1.setText("("+Packs.getPacks().findByTypes(1)+"/"+Quality+"个)");
        		ui_zhuangbei_img5.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/mfzs.png"));
        		ui_zhuangbei_txt5.setText("("+Packs.getPacks().findByTypes(5)+"/"+Quality+"个)");
        		ui_zhuangbei_LinearLayout1.setVisibility(View.VISIBLE);
        		ui_zhuangbei_LinearLayout5.setVisibility(View.VISIBLE);}
			if(Quality==2){
				ui_zhuangbei_img1.setVisibility(View.VISIBLE);ui_zhuangbei_txt1.setVisibility(View.VISIBLE);
				ui_zhuangbei_img5.setVisibility(View.VISIBLE);ui_zhuangbei_txt5.setVisibility(View.VISIBLE);
				ui_zhuangbei_img2.setVisibility(View.VISIBLE);ui_zhuangbei_txt2.setVisibility(View.VISIBLE);
				ui_zhuangbei_img1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/tks.png"));
				ui_zhuangbei_txt1.setText("("+Packs.getPacks().findByTypes(1)+"/"+Quality+"个)");
				ui_zhuangbei_img2.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/ttks.png"));
        		ui_zhuangbei_txt2.setText("("+Packs.getPacks().findByTypes(2)+"/"+Quality+"个)");
				ui_zhuangbei_img5.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/mfzs.png"));
				ui_zhuangbei_txt5.setText("("+Packs.getPacks().findByTypes(5)+"/"+Quality+"个)");
				ui_zhuangbei_LinearLayout1.setVisibility(View.VISIBLE);
	    		ui_zhuangbei_LinearLayout5.setVisibility(View.VISIBLE);
	    		ui_zhuangbei_LinearLayout2.setVisibility(View.VISIBLE);}
	    	if(Quality==3){
	    		ui_zhuangbei_LinearLayout3.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout1.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout5.setVisibility(View.VISIBLE);
	    		ui_zhuangbei_LinearLayout2.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img1.setVisibility(View.VISIBLE);ui_zhuangbei_txt1.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img5.setVisibility(View.VISIBLE);ui_zhuangbei_txt5.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img2.setVisibility(View.VISIBLE);ui_zhuangbei_txt2.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img3.setVisibility(View.VISIBLE);ui_zhuangbei_txt3.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/tks.png"));
        		ui_zhuangbei_txt1.setText("("+Packs.getPacks().findByTypes(1)+"/"+Quality+"个)");
        		ui_zhuangbei_img2.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/ttks.png"));
        		ui_zhuangbei_txt2.setText("("+Packs.getPacks().findByTypes(2)+"/"+Quality+"个)");
        		ui_zhuangbei_img3.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/xtks.png"));
        		ui_zhuangbei_txt3.setText("("+Packs.getPacks().findByTypes(3)+"/"+Quality+"个)");
        		ui_zhuangbei_img5.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/mfzs.png"));
        		ui_zhuangbei_txt5.setText("("+Packs.getPacks().findByTypes(5)+"/"+Quality+"个)");}
        	// At Quality 4, row 4 is added using type code 17. The other branch uses code 34 for
        	// the same row.
        	if(Quality==4){
        		ui_zhuangbei_LinearLayout3.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout1.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout5.setVisibility(View.VISIBLE);
	    		ui_zhuangbei_LinearLayout2.setVisibility(View.VISIBLE);ui_zhuangbei_LinearLayout4.setVisibility(View.VISIBLE);
        		ui_qianghua_zhuangbei_imgview.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img1.setVisibility(View.VISIBLE);ui_zhuangbei_txt1.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img5.setVisibility(View.VISIBLE);ui_zhuangbei_txt5.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img2.setVisibility(View.VISIBLE);ui_zhuangbei_txt2.setVisibility(View.VISIBLE);
                ui_zhuangbei_img3.setVisibility(View.VISIBLE);ui_zhuangbei_txt3.setVisibility(View.VISIBLE);
                ui_zhuangbei_img4.setVisibility(View.VISIBLE);ui_zhuangbei_txt4.setVisibility(View.VISIBLE);
        		ui_zhuangbei_img1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/tks.png"));
        		ui_zhuangbei_txt1.setText("("+Packs.getPacks().findByTypes(1)+"/"+Quality+"个)");
        		ui_zhuangbei_img2.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/ttks.png"));
        		ui_zhuangbei_txt2.setText("("+Packs.getPacks().findByTypes(2)+"/"+Quality+"个)");
        		ui_zhuangbei_img3.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/xtks.png"));
        		ui_zhuangbei_txt3.setText("("+Packs.getPacks().findByTypes(3)+"/"+Quality+"个)");
        		ui_zhuangbei_img4.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/mc.png"));
        		ui_zhuangbei_txt4.setText("("+Packs.getPacks().findByTypes(17)+"/"+Quality+"个)");
        		ui_zhuangbei_img5.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+"/item/cailiao/mfzs.png"));
        		ui_zhuangbei_txt5.setText("("+Packs.getPacks().findByTypes(5)+"/"+Quality+"个)");}}	
	}
	/**
	 * Binds all the views, then reads the Intent extras into type, PakID, Quality and Itemid. Each
	 * extra is parsed with Integer.parseInt, so a non-numeric value throws during onCreate and a
	 * missing one becomes 0.
	 */
	private void findViews(){
		Dialog = new DialogHelper(this);

		ui_qianghua_listview = (ListView) findViewById(R.id.ui_qianghua_listview);
		ui_qianghua_but = (Button) findViewById(R.id.ui_qianghua_but);
		ui_qianghua_txts = (TextView) findViewById(R.id.ui_qianghua_txts);
		
		ui_qianghua_zhuangbei_imgview = (WebImageView) findViewById(R.id.ui_qianghua_zhuangbei_imgview);
		
		ui_zhuangbei_img1 = (WebImageView) findViewById(R.id.ui_zhuangbei_img1);
		ui_zhuangbei_img2 = (WebImageView) findViewById(R.id.ui_zhuangbei_img2);
		ui_zhuangbei_img3 = (WebImageView) findViewById(R.id.ui_zhuangbei_img3);
		ui_zhuangbei_img4 = (WebImageView) findViewById(R.id.ui_zhuangbei_img4);
		ui_zhuangbei_img5 = (WebImageView) findViewById(R.id.ui_zhuangbei_img5);
		ui_zhuangbei_img6 = (WebImageView) findViewById(R.id.ui_zhuangbei_img6);
		ui_zhuangbei_txt1 = (TextView) findViewById(R.id.ui_zhuangbei_txt1);
		ui_zhuangbei_txt2 = (TextView) findViewById(R.id.ui_zhuangbei_txt2);
		ui_zhuangbei_txt3 = (TextView) findViewById(R.id.ui_zhuangbei_txt3);
		ui_zhuangbei_txt4 = (TextView) findViewById(R.id.ui_zhuangbei_txt4);
		ui_zhuangbei_txt5 = (TextView) findViewById(R.id.ui_zhuangbei_txt5);
		ui_zhuangbei_txt6 = (TextView) findViewById(R.id.ui_zhuangbei_txt6);
		ui_zhuangbei_txt_next = (TextView) findViewById(R.id.ui_zhuangbei_txt_next);
		ui_zhuangbei_img_next = (WebImageView) findViewById(R.id.ui_zhuangbei_img_next);
		ui_zhuangbei_LinearLayout1 = (LinearLayout) findViewById(R.id.ui_zhuangbei_LinearLayout1);
		ui_zhuangbei_LinearLayout2 = (LinearLayout) findViewById(R.id.ui_zhuangbei_LinearLayout2);
		ui_zhuangbei_LinearLayout3 = (LinearLayout) findViewById(R.id.ui_zhuangbei_LinearLayout3);
		ui_zhuangbei_LinearLayout4 = (LinearLayout) findViewById(R.id.ui_zhuangbei_LinearLayout4);
		ui_zhuangbei_LinearLayout5 = (LinearLayout) findViewById(R.id.ui_zhuangbei_LinearLayout5);
		ui_zhuangbei_LinearLayout6 = (LinearLayout) findViewById(R.id.ui_zhuangbei_LinearLayout6);
		// Starts with every material row collapsed; cailiaolist decides later which rows return.
		ui_zhuangbei_LinearLayout3.setVisibility(View.GONE);ui_zhuangbei_LinearLayout1.setVisibility(View.GONE);
		ui_zhuangbei_LinearLayout5.setVisibility(View.GONE);ui_zhuangbei_LinearLayout2.setVisibility(View.GONE);
		ui_zhuangbei_LinearLayout4.setVisibility(View.GONE);ui_zhuangbei_LinearLayout6.setVisibility(View.GONE);
		ui_qianghua_txts.setText("请选择你要强化的武器装备");
		
		Intent intent = getIntent();
		String pid = intent.getStringExtra("PakID");
		typeid = intent.getStringExtra("type");
		System.out.println(typeid+"****************------------------------");
		// typeid is a String compared with an Integer, so equals is false there and any non-null
		// typeid is parsed.
		if(typeid!=null&&!typeid.equals(0)){
			type = (Integer.parseInt(typeid));	
		}else{
			type=0;
		}
		if (pid != null) {PakID = Integer.parseInt(pid);} else {PakID = 0;}		
		String qlit = intent.getStringExtra("Quality");
		if (qlit != null) {Quality = Integer.parseInt(qlit);} else {Quality = 0;}
		String itid = intent.getStringExtra("Itemid");
		if (itid != null) {Itemid = Integer.parseInt(itid);} else {Itemid = 0;}
		// Sets a prompt that depends on Quality, but yicangview at the end of this method replaces
		// it with the default prompt.
		if (Quality > 0) {ui_qianghua_txts.setText("强化此物品需要以上材料各"+Quality+"个");}
		else{ui_qianghua_txts.setText("请选择你要强化的武器装备");}				
		// The img extra is a path appended to the image server base URL.
		String img= intent.getStringExtra("img");
		if(img!=null){
			ui_qianghua_zhuangbei_imgview.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+img));
		}
		names = intent.getStringExtra("name");
		// Quality 5 is treated as the top level: the next-item preview stays hidden and no lookup
		// starts.
		if(Quality==5){
			ui_zhuangbei_img_next.setVisibility(View.GONE);ui_zhuangbei_txt_next.setVisibility(View.GONE);
			Toast.makeText(this, "亲！你已是当前装备的最高等级", Constant.ToastTime).show();			
		}
		else if(names!=null&&Quality!=0&&Quality<5){
			// The next-level name is everything before the character that comes just before the
			// last "色". For example, a name "ABC色" has its 色 at index 3, so substring(0, 2) gives
			// "AB". A name without 色 starts no lookup.
			int s= names.lastIndexOf("色");
    		if(s>=0){
    			nextname = names.substring(0, s-1);
    			// This task is queued before onCreate starts the list task. Its result goes into
    			// the task's own field, not the shared one.
    			new serchQianghuahouAsyncTask().execute();}
		}
		
		// Resets every material and preview view to hidden. This is why cailiaolist must run after
		// findViews.
		yicangview();
		
	}
	/**
	 * Hides all material rows, their icons and labels, the item image and the next-item preview,
	 * and restores the default prompt. It runs at the end of findViews and again after an upgrade
	 * is sent.
	 */
	private void yicangview(){
		ui_zhuangbei_img1.setVisibility(View.GONE);
		ui_zhuangbei_img2.setVisibility(View.GONE);
		ui_zhuangbei_img3.setVisibility(View.GONE);
		ui_zhuangbei_img4.setVisibility(View.GONE);
		ui_zhuangbei_img5.setVisibility(View.GONE);
		ui_zhuangbei_img6.setVisibility(View.GONE);
		ui_zhuangbei_txt6.setVisibility(View.GONE);
		ui_qianghua_zhuangbei_imgview.setVisibility(View.GONE);
		ui_zhuangbei_txt1.setVisibility(View.GONE);
		ui_zhuangbei_txt2.setVisibility(View.GONE);
		ui_zhuangbei_txt3.setVisibility(View.GONE);
		ui_zhuangbei_txt4.setVisibility(View.GONE);
		ui_zhuangbei_txt5.setVisibility(View.GONE);
		ui_zhuangbei_img_next.setVisibility(View.GONE);ui_zhuangbei_txt_next.setVisibility(View.GONE);
		ui_qianghua_txts.setVisibility(View.VISIBLE);
		ui_qianghua_txts.setText("请选择你要强化的武器装备");
		ui_zhuangbei_LinearLayout3.setVisibility(View.GONE);ui_zhuangbei_LinearLayout1.setVisibility(View.GONE);
		ui_zhuangbei_LinearLayout5.setVisibility(View.GONE);ui_zhuangbei_LinearLayout2.setVisibility(View.GONE);
		ui_zhuangbei_LinearLayout4.setVisibility(View.GONE);ui_zhuangbei_LinearLayout6.setVisibility(View.GONE);
	}
	/**
	 * Fills the next-item preview from nextLevelItems. Each pass overwrites the same image and
	 * text, so the last item in the list is what stays shown.
	 */
	private void qianghuahou(){
		for (Qianghua item : nextLevelItems) {
			String info = "";
			ui_zhuangbei_img_next.setImageUrl(ImageFile
					.ImageFileUrl(WebServiceUrl.WebImageURL
							+ item.getImagepath()));
			// Only stats above zero are added. Every stat after physical attack starts with a tab.
			// For example, an item with defense 5 to 9 and hp 100, but no attack, gives
			// "\t物防5-9\t血量 ：100点".
			if(item.getMax_physics_attack()>0){
				maxa = "物攻"+item.getMin_physics_attack()+"-"+item.getMax_physics_attack();
				info+=maxa;}
			if(item.getMax_physics_defense()>0){
				maxb = "物防"+item.getMin_physics_defense()+"-"+item.getMax_physics_defense();
				info+="\t"+maxb;}
			if(item.getMax_magic_attack()>0){
				maxc = "魔攻"+item.getMin_magic_attack()+"-"+item.getMax_magic_attack();
				info+="\t"+maxc;}
			if(item.getMax_magic_defense()>0){
				maxd = "魔防"+item.getMin_magic_defense()+"-"+item.getMax_magic_defense();
				info+="\t"+maxd;}
			if(item.getHp()>0){
				hp = "血量 ："+item.getHp();info+="\t"+hp+"点";}
			if(item.getMp()>0){
				mp = "魔法 ："+item.getMp();info+="\t"+mp+"点";}
			// The name goes on the first line and the stat string on the second.
			ui_zhuangbei_txt_next.setText(item.getName()+"\n" + info);	
		}
		
	}
	/**
	 * Builds a new adapter each time instead of updating the old one, so every list result
	 * replaces the ListView contents.
	 */
	private void setViews1() {
		if (packEquipment != null) {
			Qianghua_listview_Adapter adapter = new Qianghua_listview_Adapter(
					UI_Qianghua.this, packEquipment);
			ui_qianghua_listview.setAdapter(adapter);
		}
	}

	/*
	 * 点击事件
	 */

	private void setListener() {
		ui_qianghua_but.setOnClickListener(this);
	}

	/**
	 * Only the upgrade button is registered, so the switch has a single case.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_qianghua_but:
			// Sends the upgrade only when an item and its quality came through the Intent. With
			// both at 0, a click does nothing.
			if(Quality>0&&PakID>0){
				new QianghuaAsyncTask().execute();
				// Clears the material display right after queuing the request. The screen is not
				// refilled afterwards, because Quality and type are not updated.
				yicangview();}
			break;			
		}
	}

	/**
	 * Sends the upgrade for PakID at the current Quality and shows a message for the result code.
	 * On success or failure it reloads the pack list and asks UpdatePackService to refresh the
	 * pack.
	 */
	class QianghuaAsyncTask extends AsyncTask<String, String, String> {
		/**
		 * Each path sets content, so onPostExecute gets a message unless an exception other than
		 * NullPointerException is thrown.
		 */
		protected String doInBackground(String... params) {
			String content = null;
			try {
				WebDBHelper webhelper = new WebDBHelper();
				// Checks connectivity before the remote call; when offline it skips the RPC and
				// reports the network message.
				if (webhelper.isonline(UI_Qianghua.this)) {
					// The result goes into the same qianghuaRpcSerializable field that the list
					// task also writes, and onPostExecute reads it from there.
					qianghuaRpcSerializable = RpcUtils.getQianghuaDao().forge(
							AppsConfig.appid, AppsConfig.GUID,
							AppsConfig.userid, PakID,Quality);
					// Codes 0 to 5 each get their own message. Any other code reports a network
					// failure, as a null reply does.
					if (qianghuaRpcSerializable != null) {
						if (qianghuaRpcSerializable.getCodes() == 0) {
							content = "装备强化成功";
						} else if (qianghuaRpcSerializable.getCodes() == 1) {
							content = "装备强化失败";
						} else if (qianghuaRpcSerializable.getCodes()== 2) {
							content = "金钱不足";
						}else if (qianghuaRpcSerializable.getCodes()== 3) {
							content = "材料不足";
						}else if (qianghuaRpcSerializable.getCodes()== 4) {
							content = "没有这件装备";
						}else if (qianghuaRpcSerializable.getCodes()== 5) {
							content = "已是此装备的最高等级";
						}else {
							content = "网络连接失败";
						}
					} else {
						content = "网络连接失败";
					}
				} else {
					content = "网络不可用!";
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				content = "网络连接失败";
			}
			// onPostExecute compares this text with string literals, so the messages here and the
			// checks there must match exactly.
			return content;
		}

		/**
		 * Closes the dialog before anything else, so it closes even when the result is an error.
		 */
		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// After a success, the list sent back with the upgrade reply is shown at once, before
			// the reload below replaces it.
			if (result.equals("装备强化成功")) {
				packEquipment = qianghuaRpcSerializable.getQianghuas();
				if (packEquipment != null) {
					setViews1();
				}
			}
			// Only a success or a failure reloads the list. Errors such as missing money or
			// materials leave the current list in place.
			if (result.equals("装备强化成功") || result.equals("装备强化失败")) {
				new serchQianghuaAsyncTask().execute();
			}
			// Starts the pack refresh service after every result, including errors; an exception
			// there is printed and the toast still shows.
			try {
				Intent intent = new Intent(UI_Qianghua.this,UpdatePackService.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startService(intent);
				} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Shows the result message for every outcome, including success.
			Toast.makeText(UI_Qianghua.this, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}

	/**
	 * Fetches the player's upgradable pack equipment into the shared field and binds it to the
	 * ListView. It runs from onCreate and again after an upgrade attempt.
	 */
	class serchQianghuaAsyncTask extends AsyncTask<String, String, String> {
		protected String doInBackground(String... params) {
			String content = null;
			try {
				WebDBHelper webhelper = new WebDBHelper();
				if (webhelper.isonline(UI_Qianghua.this)) {
					qianghuaRpcSerializable = RpcUtils.getQianghuaDao()
							.get_Pack_Equipment(AppsConfig.appid,
									AppsConfig.GUID, AppsConfig.userid);
					if (qianghuaRpcSerializable != null) {
						// Code 0 is success and code 1 means the pack has nothing to upgrade.
						// Every other code, and a null reply, reports a network failure.
						if (qianghuaRpcSerializable.getCodes() == 0) {
							content = "获取数据成功";
						} else if (qianghuaRpcSerializable.getCodes() == 1) {
							content = "请查看背包是否有可强化的装备";
						} else if (qianghuaRpcSerializable.getCodes() == 2) {
							content = "网络连接失败";
						} else {
							content = "网络连接失败";
						}
					} else {
						content = "网络连接失败";
					}
				} else {
					content = "网络不可用!";
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				content = "网络连接失败";
			}
			return content;
		}

		@Override
		protected void onPostExecute(String result) {
			// The catch covers a NullPointerException raised while binding, for example from a
			// missing list. The dialog is closed first, so a caught error leaves no open dialog
			// behind.
			try {
				Dialog.stopProgressDialog();
				if (result.equals("获取数据成功")) {
					// Reads the shared field, which holds whatever the most recent list or upgrade
					// call wrote into it.
					packEquipment = qianghuaRpcSerializable.getQianghuas();
					if (packEquipment != null) {
						setViews1();
					}
				} else {
					// Any result except success is shown as a toast; the current list stays as it
					// is.
					Toast.makeText(UI_Qianghua.this, result, Constant.ToastTime).show();
				}
				super.onPostExecute(result);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
	/**
	 * Looks up the item one level above the current one by nextname and Quality+1, and shows it in
	 * the preview through qianghuahou.
	 */
	class serchQianghuahouAsyncTask extends AsyncTask<String, String, String> {
		// Its own answer: the list task started in onCreate runs right after this one and would
		// overwrite the shared field before this onPostExecute reads it.
		private QianghuaRpcSerializable qianghuaRpcSerializable = null;
		protected String doInBackground(String... params) {
			String content = null;
			try {
				WebDBHelper webhelper = new WebDBHelper();
				if (webhelper.isonline(UI_Qianghua.this)) {
					// The query is by name and target level, not by pack id. For example, Quality
					// 2 asks for level 3 of nextname.
					qianghuaRpcSerializable = RpcUtils.getQianghuaDao()
							.serch_qianghuahou(AppsConfig.appid,
									AppsConfig.GUID, nextname,Quality+1);
					if (qianghuaRpcSerializable != null) {
						if (qianghuaRpcSerializable.getCodes() == 0) {
							content = "获取数据成功";
						} else if (qianghuaRpcSerializable.getCodes() == 1) {
							content = "没有数据";
						} else if (qianghuaRpcSerializable.getCodes() == 2) {
							content = "网络连接失败";
						} else {
							content = "网络连接失败";
						}
					} else {
						content = "网络连接失败";
					}
				} else {
					content = "网络不可用!";
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				content = "网络连接失败";
			}
			return content;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				Dialog.stopProgressDialog();
				// Sets nextLevelItems only on success. Otherwise the preview keeps what it had and
				// a toast shows the message.
				if (result.equals("获取数据成功")) {
					nextLevelItems = qianghuaRpcSerializable.getQianghuas();
					if (nextLevelItems != null) {
						qianghuahou();	}
				} else {
					Toast.makeText(UI_Qianghua.this, result, Constant.ToastTime).show();
				}
				super.onPostExecute(result);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		}

		/**
		 * Each of the three tasks opens its own progress dialog in onPreExecute and closes it in
		 * onPostExecute.
		 */
		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
}
