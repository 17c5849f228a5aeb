/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: loads a full-screen video.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;

public class MMAdFullScreenInterstitial extends StubAd {
	public interface FullScreenInterstitialAdListener {
		void onFullScreenInterstitialAdLoadError(MMAdError error);

		void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
	}

	public MMAdFullScreenInterstitial(Context context, String adId) {
		super(context, adId);
	}

	public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
		log("video", adId, config);
		MMAdError error = loadError(adId);
		if (error != null) {
			listener.onFullScreenInterstitialAdLoadError(error);
		} else {
			listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
		}
	}
}
