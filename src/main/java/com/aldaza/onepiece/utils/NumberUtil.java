/*
 * Tests strings against one precompiled email pattern.
 */
package com.aldaza.onepiece.utils;

import java.util.regex.Pattern;

public class NumberUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** 检查邮箱格式: name@domain.suffix */
	public static boolean isValidEmail(String email) {
		// Needs a dot suffix, so "a@b" fails; null throws NullPointerException.
		return EMAIL.matcher(email).matches();
	}
}
