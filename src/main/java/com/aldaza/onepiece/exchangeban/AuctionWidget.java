/*
 * Inflates the auction row layout into this LinearLayout and binds one Auction to its name, price,
 * seller and image views. The Auction is kept so a tapped row can return it.
 */
package com.aldaza.onepiece.exchangeban;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Auction;

public class AuctionWidget extends LinearLayout {
	TextView name;

	TextView auction_nickname;

	TextView auction_rmb;

	private WebImageView webImageView1;

	Auction auction;

	public AuctionWidget(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.ui_exchangban_item, this);
		name = (TextView) findViewById(R.id.auction_name);
		auction_nickname = (TextView) findViewById(R.id.auction_nickname);
		auction_rmb = (TextView) findViewById(R.id.auction_rmb);
		webImageView1 = (WebImageView) findViewById(R.id.webImageView1);
	}

	public Auction getAuction() {
		return auction;
	}

	/**
	 * auction must not be null. A type of 0 prices in 贝利 from game_point, and any other type in 金币
	 * from rmb. The image URL is WebServiceUrl.WebImageURL plus the image path, passed through
	 * ImageFile.ImageFileUrl.
	 */
	public void setAuction(Auction auction) {
		this.auction = auction;
		name.setText("物品名称：" + auction.getName());
		String rmb ;
		if(auction.getType()==0){
			rmb= "价格：" + auction.getGame_point() + "贝利";
		}else{
			rmb=  "价格："+auction.getRmb() + "金币";
		}
		webImageView1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+auction.getImagepath()));
		auction_rmb.setText(rmb);
		auction_nickname.setText("拍卖者:"+auction.getNickname());
	}

}
