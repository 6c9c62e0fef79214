/*
 * Wraps a list of Character_Pack records with two counters, cou and max, so one pack listing
 * travels as a serializable unit. Nothing here keeps cou in step with the list size or below max.
 */
package com.cynelix.domain;

import java.util.List;

public class Character_Pack_All extends RpcSerializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts null; the getter returns this same reference.
	 */
	private List<Character_Pack> backPackList = null;// 背包道具
	private Integer cou;//已加载数量
	private Integer max;//最大格子数

	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	public Integer getCou() {
		return cou;
	}

	public void setCou(Integer cou) {
		this.cou = cou;
	}
	

	public Character_Pack_All() {
		super();
	}

	public List<Character_Pack> getBackPackList() {
		return backPackList;
	}

	public void setBackPackList(List<Character_Pack> backPackList) {
		this.backPackList = backPackList;
	}
}
