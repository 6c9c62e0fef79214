/*
 * Models one mail message as an RpcSerializable payload. It holds the mail and GUID ids, the
 * sender id and names, the recipient name, an attachment value, two currency amounts, a read flag,
 * a type code, the text, the send time as a string, and one attached item with its count, image
 * name and path. Fields are plain storage with no validation. The boxed fields read null when
 * unset, while itemid and itemsum are primitive ints that default to 0, so a mail with no item
 * reports item 0 and count 0.
 */
package com.cynelix.domain;

//邮件
public class Game_Mail extends RpcSerializable{

	/**
	 * Stream version; changing it breaks reading instances serialized under the current value.
	 */
	private static final long serialVersionUID = 1L;
//	邮件ID	
	private Integer ID;
	private Integer GUID;
//		发件人	
	private Integer fromid;
//	发件人名字
	private String fromname;
//		附件	
	private Integer annex;
//		rmb	游戏币
	private Integer rmb;
	/**
	 * Paired with rmb above; both are boxed and independent, so a mail carrying only one currency
	 * leaves the other null rather than 0.
	 */
	private Integer gamepoint;
//		israder	 1 是读过 0 是 没有读过
	private Integer israder;
//		type	1系统邮件    2求购邮件     3购买
	private Integer type;
//		内容/	信息	
	private String message;
//	发送时间	
	private String pubtime;
	/**
	 * Recipient and sender names are kept as free text next to the numeric fromid; nothing here
	 * keeps them in step with the id.
	 */
	private String sentname;//收件人名字
	
	private String nickname;//发件人名字
//	道具id
	private int itemid;

//	个数
	private int itemsum;
	
	
	private String imgname;
	
	private String imagepath;

	
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public Integer getID() {
		return ID;
	}
	public void setID(Integer iD) {
		ID = iD;
	}
	public Integer getGUID() {
		return GUID;
	}
	public void setGUID(Integer gUID) {
		GUID = gUID;
	}
	public Integer getFromid() {
		return fromid;
	}
	public void setFromid(Integer fromid) {
		this.fromid = fromid;
	}
	public Integer getAnnex() {
		return annex;
	}
	public void setAnnex(Integer annex) {
		this.annex = annex;
	}
	public Integer getRmb() {
		return rmb;
	}
	public void setRmb(Integer rmb) {
		this.rmb = rmb;
	}
	public Integer getGamepoint() {
		return gamepoint;
	}
	public void setGamepoint(Integer gamepoint) {
		this.gamepoint = gamepoint;
	}
	/**
	 * Returns the flag as stored; nothing here limits it to the 1 and 0 values described on the
	 * field.
	 */
	public Integer getIsrader() {
		return israder;
	}
	public void setIsrader(Integer israder) {
		this.israder = israder;
	}
	/**
	 * Returns the type code unchecked; a value other than 1, 2 or 3 passes through unchanged.
	 */
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getFromname() {
		return fromname;
	}
	public void setFromname(String fromname) {
		this.fromname = fromname;
	}
	public String getPubtime() {
		return pubtime;
	}
	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}
	public String getSentname() {
		return sentname;
	}
	public void setSentname(String sentname) {
		this.sentname = sentname;
	}
	public String getImgname() {
		return imgname;
	}
	public void setImgname(String imgname) {
		this.imgname = imgname;
	}
	public String getImagepath() {
		return imagepath;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	/**
	 * A primitive int, so an unset count reads as 0 and cannot be told apart from a stored 0.
	 */
	public int getItemsum() {
		return itemsum;
	}
	public void setItemsum(int itemsum) {
		this.itemsum = itemsum;
	}
	/**
	 * Item id 0 doubles as the unset value for the same reason as the count.
	 */
	public int getItemid() {
		return itemid;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	
	
}
