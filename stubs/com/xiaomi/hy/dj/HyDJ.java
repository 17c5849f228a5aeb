/*
 * Stand-in for the Xiaomi game service's HyDJ: it logs the calls it gets.
 */
package com.xiaomi.hy.dj;

import android.content.Context;
import android.util.Log;

public class HyDJ {
	private static final HyDJ instance = new HyDJ();

	public static HyDJ getInstance() {
		return instance;
	}

	public void onTerminate(Context context) {
		Log.d("HyDJ", "onTerminate " + context.getPackageName());
	}
}
