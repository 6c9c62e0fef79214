package com.aldaza.onepiece.core;

/**
 * The app's AsyncTask: android.os.AsyncTask's API as it is.
 */
public abstract class AsyncTask<Params, Progress, Result> extends
		android.os.AsyncTask<Params, Progress, Result> {
}
