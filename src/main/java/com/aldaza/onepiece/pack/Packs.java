/*
 * Holds an in-memory list of Character_Pack entries behind one shared instance, created lazily by
 * getPacks. Callers fill it with add or addAll, query it by category, item id or entry id, and use
 * up items through usesize, which lowers an entry's count and drops the entry at zero. max and cur
 * are only stored and returned; getSize counts the list itself.
 */
package com.aldaza.onepiece.pack;

import com.cynelix.domain.Character_Pack;

import java.util.ArrayList;
import java.util.List;

public class Packs {
	private final List<Character_Pack> datas = new ArrayList<Character_Pack>();

	// 最大容量
	private int max;
	// 当前容量
	private int cur;

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getCur() {
		return cur;
	}

	public int getSize() {
		return this.datas.size();
	}

	public void setCur(int cur) {
		this.cur = cur;
	}

	private static Packs instance = null;

	private Packs() {

	}

	public static Packs getPacks() {
		if (instance == null)
			instance = new Packs();
		return instance;
	}

	public Character_Pack add(Character_Pack pack) {
		datas.add(pack);
		return pack;
	}

	public void addAll(List<Character_Pack> packss) {
		datas.addAll(packss);
	}

	public void clear() {
		datas.clear();
	}

	/*
	 * 获取
	 */
	public List<Character_Pack> findByType(int type) {
		List<Character_Pack> resutl = new ArrayList<Character_Pack>();
		for (Character_Pack character_Pack : datas) {
			if (character_Pack.getCategory() == type)
				resutl.add(character_Pack);
		}
		return resutl;
	}

	/**
	 * Despite the name, this sums getItemsum over every entry with a matching item id. Stacks of 3
	 * and 5 give 8, and no match gives 0.
	 */
	public int findByTypes(int itemId) {
		int resutl = 0;
		for (Character_Pack character_Pack : datas) {
			if (character_Pack.getItemId() == itemId)
				resutl = resutl + character_Pack.getItemsum();
		}
		return resutl;
	}

	/*
	 * 获取
	 */
	public Character_Pack getInfo(int id) {
		// Without a match the caller gets a fresh empty Character_Pack, never null. With duplicate
		// ids, the last match wins.
		Character_Pack resutl = new Character_Pack();
		for (Character_Pack character_Pack : datas) {
			if (character_Pack.getId() == id)
				resutl = character_Pack;
		}
		return resutl;
	}

	public void remove(int id) {
		Character_Pack data = new Character_Pack();
		data.setId(id);
		datas.remove(data);
	}

	public void usesize(int id) {
		for (Character_Pack pack : datas) {
			if (pack.getId() == id) {
				pack.setItemsum(pack.getItemsum() - 1);
				if (pack.getItemsum() <= 0)
					datas.remove(pack);
				// Breaking right after a removal stops the for-each from stepping on through the
				// list it has just changed.
				break;
			}
		}
	}

	/**
	 * Returns the backing list itself, so changes made through it change the shared store.
	 */
	public List<Character_Pack> getDatas() {
		return datas;
	}

}
