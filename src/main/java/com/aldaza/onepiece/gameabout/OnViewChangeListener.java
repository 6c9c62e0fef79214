package com.aldaza.onepiece.gameabout;

/**
 * Implemented by whoever must react when the visible page changes.
 */
public interface OnViewChangeListener {
	/**
	 * 当View切换时把当前页码广播出去
	 * @param whichPage 当前页
	 */
	void OnViewChange(int whichPage);
}
