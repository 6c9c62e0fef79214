/*
 * A list-row view that inflates its own layout and shows one Item as its name plus a price suffix,
 * with an image loaded from the web. setItem fills both views, and onClick opens Buy_UI with the
 * stored item when it receives the view with id button2.
 */
package com.aldaza.onepiece.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Item;

public class ShopItem extends LinearLayout  implements View.OnClickListener{

	/**
	 * Null until setItem is called, and countpric and onClick both read it.
	 */
	private Item item;
	private WebImageView webImageView;
	private TextView textView;
	
	public ShopItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.widget_shops_item, this);
		webImageView = (WebImageView)findViewById(R.id.webImageView1);
		textView =(TextView)findViewById(R.id.textView1);
	}

	public void work(View v){
		
	}

	
	public Item getItem() {
		return item;
	}
	
	/**
	 * Prefers the RMB price when it is positive, otherwise falls back to the game price, e.g.
	 * rmbPrice 0 and gamePrice 50 give "(50贝利)".
	 */
	private String countpric(){
		if(item.getRmbPrice()>0){
			return "("+item.getRmbPrice()+"金币)";
		}
		else{
			return "("+item.getGamePrice()+"贝利)";
		}
	}
	
	public void setItem(Item item) {
		this.item = item;
		textView.setText(item.getName()+countpric());
		// The image address is WebServiceUrl.WebImageURL joined with the item's image path, then
		// passed through ImageFile.ImageFileUrl.
		webImageView.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+item.getImagepath()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			
			Intent buyIntent= new Intent(getContext(),Buy_UI.class);
			// Putting the whole Item as an extra requires Item to be Serializable or Parcelable.
			buyIntent.putExtra("item", item);
			getContext().startActivity(buyIntent);
			break;

		default:
			break;
		}
		
	}
	
}
