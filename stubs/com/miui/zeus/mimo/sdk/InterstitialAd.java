/*
 * Stand-in for the MiMo SDK's interstitial ad, an ad service: a load with an ad id succeeds, one
 * without fails; show plays the ad through.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;

public class InterstitialAd {
	public interface InterstitialAdLoadListener {
		void onAdLoadSuccess();

		void onAdLoadFailed(int code, String message);
	}

	public interface InterstitialAdInteractionListener {
		void onVideoStart();

		void onVideoResume();

		void onVideoPause();

		void onVideoEnd();

		void onAdShow();

		void onRenderFail(int code, String message);

		void onAdClosed();

		void onAdClick();
	}

	public void loadAd(String adId, InterstitialAdLoadListener listener) {
		StubAd.log("insert", adId, null);
		MMAdError error = StubAd.loadError(adId);
		if (error != null) {
			listener.onAdLoadFailed(StubAd.ERROR_NO_AD_ID, error.errorMessage);
		} else {
			listener.onAdLoadSuccess();
		}
	}

	public void show(Activity activity, InterstitialAdInteractionListener listener) {
		listener.onAdShow();
		listener.onVideoStart();
		listener.onVideoEnd();
		listener.onAdClosed();
	}
}
