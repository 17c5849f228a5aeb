/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: why an ad failed.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
	public final int errorCode;
	public final String errorMessage;

	public MMAdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
