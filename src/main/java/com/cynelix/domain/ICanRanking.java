/*
 * Groups three ranking views in one serializable object: a full list, a top list and a single
 * Ranking entry, all null until set.
 */
package com.cynelix.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜
 */
public class ICanRanking implements Serializable {
	/**
	 * The three fields are independent; setting one neither fills nor trims the others, so a
	 * consumer must null-check each.
	 */
	private List<Ranking> rankingList=null;
	private Ranking ranking=null;
	private List<Ranking> rankingTopList=null;
	
	public List<Ranking> getRankingTopList() {
		return rankingTopList;
	}
	public void setRankingTopList(List<Ranking> rankingTopList) {
		this.rankingTopList = rankingTopList;
	}
	public List<Ranking> getRankingList() {
		return rankingList;
	}
	public void setRankingList(List<Ranking> rankingList) {
		this.rankingList = rankingList;
	}
	public Ranking getRanking() {
		return ranking;
	}
	public void setRanking(Ranking ranking) {
		this.ranking = ranking;
	}
}
