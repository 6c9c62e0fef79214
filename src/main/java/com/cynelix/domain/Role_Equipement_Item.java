/*
 * One equipment entry: eID, etype and PackID as boxed integers and a Character_Pack reference,
 * each set separately, with no check that PackID matches the held Character_Pack.
 */
package com.cynelix.domain;

public class Role_Equipement_Item {
	private Integer eID;
	private Integer etype;
	private Integer PackID;
	private Character_Pack character_Pack;
	public Character_Pack getCharacter_Pack() {
		return character_Pack;
	}
	public void setCharacter_Pack(Character_Pack character_Pack) {
		this.character_Pack = character_Pack;
	}
	public Integer geteID() {
		return eID;
	}
	public void seteID(Integer eID) {
		this.eID = eID;
	}
	public Integer getEtype() {
		return etype;
	}
	public void setEtype(Integer etype) {
		this.etype = etype;
	}
	public Integer getPackID() {
		return PackID;
	}
	public void setPackID(Integer packID) {
		PackID = packID;
	}
	
	
}
