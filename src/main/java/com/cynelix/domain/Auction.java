/*
 * Plain auction listing with getters and setters and no checks. Only one price applies: type 0
 * means game_point in 贝利, and any other type means rmb in 金币. So type 1 with rmb 30 costs 30 金币,
 * whatever game_point holds.
 */
package com.cynelix.domain;

/**
 * One item on sale in the auction house. packid is the pack entry whose item detail is shown.
 */
public class Auction {
	private int id;//拍卖ID
	private int packid;//背包物品ID
	private String name;//物品名称
	private int type;//价格类型 0 贝利 其他 金币
	private int game_point;//贝利价格
	private int rmb;//金币价格
	private String imagepath;
	private String nickname;//拍卖者

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPackid() {
		return packid;
	}
	public void setPackid(int packid) {
		this.packid = packid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getGame_point() {
		return game_point;
	}
	public void setGame_point(int game_point) {
		this.game_point = game_point;
	}
	public int getRmb() {
		return rmb;
	}
	public void setRmb(int rmb) {
		this.rmb = rmb;
	}
	public String getImagepath() {
		return imagepath;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
