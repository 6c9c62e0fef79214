/*
 * Base list adapter that keeps its rows in a LinkedList and answers BaseAdapter's count, item and
 * id queries from it. Subclasses supply getView. The add methods and clear change the list without
 * notifying, so callers follow them with notifyDataSetChanged.
 */
package com.aldaza.onepiece.common;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.LinkedList;

/**
 * 通用Adapter,根据泛型，提供通用方法
 */
public abstract class ItemListAdapter<I> extends BaseAdapter {
	
	protected LinkedList<I> datas = new LinkedList<I>();
	protected Context context;
	
	/**
	 * 通用Adapter构造
	 */
	public ItemListAdapter(Context context) {
		super();
		this.context = context;
	}

	public int getCount() {
		return datas.size();
	}
	
	/**
	 * 清除链表 
	 */
	public void clear(){
		datas.clear();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}
	
	/**
	 * 获得某个点数据
	 */
	public I getData(int position) {
		return this.datas.get(position);
	}

	/**
	 * 将数据放入集合中
	 */
	public void add(I b) {
		// Appends at the tail, the same as addLast.
		this.datas.add(b);
	}
	/**
	 * 将数据放入集合头部
	 */
	public void addFirst(I b) {
		this.datas.addFirst(b);
	}
	
	/**
	 * 将数据放入集合尾部
	 */
	public void addLast(I b) {
		this.datas.addLast(b);
	}

	public long getItemId(int position) {
		// Ids are row positions, so they shift whenever rows are added at the head or removed.
		return position;
	} 
}
