/*
 * Observable that sends a string to all its observers each time changeData is called.
 */
package com.aldaza.onepiece.pack;

import java.util.Observable;

public class Watched extends Observable {
	public void changeData(String string) {
		/*
		 * 当使用changeData方法进行数据修改的时候
		 * 调用notifyObservers()方法 来通知所有的观察者
		 */
		setChanged();  //每次在调用notifyObservers的时候都需要先setChanged一下
		notifyObservers(string); // 发送数据
	}
}
