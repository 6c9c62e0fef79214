/*
 * Holds one character's equipment slot assignments as a plain mutable bean: a GUID plus thirteen
 * Integer slot fields, each reached only through its own getter and setter. Unlike the other
 * domain classes here, it does not extend RpcSerializable and defines no equals or hashCode, so
 * two instances compare by identity.
 */
package com.cynelix.domain;

public class Character_Equipmentsets {

	/**
	 * Boxed Integer, so it stays null until setGUID is called; passing the getter result where an
	 * int is expected would then throw NullPointerException.
	 */
	private Integer GUID; /** 人物GUID */

	/**
	 * Each slot field is an Integer with no range check; any value its setter receives, including
	 * null, is stored as given.
	 */
	private Integer pack_wq;/** 武器槽 */
	private Integer pack_mz;
	private Integer pack_yf;
	private Integer pack_kz;
	private Integer pack_xz;
	private Integer pack_xl;
	private Integer pack_eh1;
	private Integer pack_eh2;
	private Integer pack_jz1;
	private Integer pack_jz2;

	private Integer pack_pet;
	private Integer pack_fruit;
	private Integer pack_ch;

	public Integer getGUID() {
		return GUID;
	}

	/**
	 * The parameter is named gUID so the plain assignment reaches the field GUID without needing
	 * this.
	 */
	public void setGUID(Integer gUID) {
		GUID = gUID;
	}

	public Integer getPack_wq() {
		return pack_wq;
	}

	public void setPack_wq(Integer pack_wq) {
		this.pack_wq = pack_wq;
	}

	public Integer getPack_mz() {
		return pack_mz;
	}

	public void setPack_mz(Integer pack_mz) {
		this.pack_mz = pack_mz;
	}

	public Integer getPack_yf() {
		return pack_yf;
	}

	public void setPack_yf(Integer pack_yf) {
		this.pack_yf = pack_yf;
	}

	public Integer getPack_kz() {
		return pack_kz;
	}

	public void setPack_kz(Integer pack_kz) {
		this.pack_kz = pack_kz;
	}

	public Integer getPack_xz() {
		return pack_xz;
	}

	public void setPack_xz(Integer pack_xz) {
		this.pack_xz = pack_xz;
	}

	public Integer getPack_xl() {
		return pack_xl;
	}

	public void setPack_xl(Integer pack_xl) {
		this.pack_xl = pack_xl;
	}

	public Integer getPack_eh1() {
		return pack_eh1;
	}

	public void setPack_eh1(Integer pack_eh1) {
		this.pack_eh1 = pack_eh1;
	}

	public Integer getPack_eh2() {
		return pack_eh2;
	}

	public void setPack_eh2(Integer pack_eh2) {
		this.pack_eh2 = pack_eh2;
	}

	public Integer getPack_jz1() {
		return pack_jz1;
	}

	public void setPack_jz1(Integer pack_jz1) {
		this.pack_jz1 = pack_jz1;
	}

	public Integer getPack_jz2() {
		return pack_jz2;
	}

	public void setPack_jz2(Integer pack_jz2) {
		this.pack_jz2 = pack_jz2;
	}

	public Integer getPack_pet() {
		return pack_pet;
	}

	public void setPack_pet(Integer pack_pet) {
		this.pack_pet = pack_pet;
	}

	public Integer getPack_fruit() {
		return pack_fruit;
	}

	public void setPack_fruit(Integer pack_fruit) {
		this.pack_fruit = pack_fruit;
	}

	public Integer getPack_ch() {
		return pack_ch;
	}

	public void setPack_ch(Integer pack_ch) {
		this.pack_ch = pack_ch;
	}
}
