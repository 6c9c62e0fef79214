/*
 * Shared message texts and toast duration used across screens.
 */
package com.aldaza.onepiece.utils;

public class Constant {
	public static final String webDB="网络不可用!";
	public static final String webDBNull="网络连接失败!";
	
	public static final int ToastTime=1000;
}
