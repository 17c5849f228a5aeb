/*
 * The module's log, under one tag.
 */
package com.pritatec.sdk;

import android.util.Log;

/**
 * Every message goes to android.util.Log under the one TAG, so a single logcat filter shows them
 * all.
 */
public class MiliLog {
	public static final String TAG = "MiliLog";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
