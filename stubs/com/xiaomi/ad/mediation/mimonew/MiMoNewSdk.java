/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: its init succeeds for an app id and fails
 * without one.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
	public static final int ERROR_NO_APP_ID = 2001;

	public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
		Log.d("MiMoStub", "init " + appId + " " + appName + " debug=" + config.debug);
		if (appId == null || appId.isEmpty()) {
			listener.onFailed(ERROR_NO_APP_ID);
		} else {
			listener.onSuccess();
		}
	}
}
