package com.soltetix.onepiece;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
