/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: the answer to its init.
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
	void onSuccess();

	void onFailed(int code);
}
