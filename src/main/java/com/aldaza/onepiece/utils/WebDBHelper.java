/*
 * Small helpers: a multibyte-text check based on UTF-8 length, and a network availability check
 * through ConnectivityManager.
 */
package com.aldaza.onepiece.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;

public class WebDBHelper {
	/** 判断字符串是否含有多字节字符(如汉字) @return true - 含有 ; false - 不含 */
	public static boolean isCN(String string) {
        boolean result = false;
        try {
            byte bytes[] = string.getBytes("UTF-8");
            // ASCII characters take one UTF-8 byte, so "abc" gives 3 bytes for 3 chars (false),
            // while "中" gives 3 bytes for 1 char (true). An encoding error leaves the result
            // false.
            if (bytes.length != string.length()) {
                result = true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
	public boolean isonline(Context context){
		boolean netWorkState = false;
		if(context!=null){
			ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cManager.getActiveNetworkInfo();
			// Returns false for a null context, no active network, or one that is not available.
			if (info != null && info.isAvailable()) {
				netWorkState = true;  
			}
		} 
		return netWorkState;
	}
}
