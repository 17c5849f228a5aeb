/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: loads a rewarded video.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;

public class MMAdRewardVideo extends StubAd {
	public interface RewardVideoAdListener {
		void onRewardVideoAdLoadError(MMAdError error);

		void onRewardVideoAdLoaded(MMRewardVideoAd ad);
	}

	public MMAdRewardVideo(Context context, String adId) {
		super(context, adId);
	}

	public void load(MMAdConfig config, RewardVideoAdListener listener) {
		log("reward", adId, config);
		MMAdError error = loadError(adId);
		if (error != null) {
			listener.onRewardVideoAdLoadError(error);
		} else {
			listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
		}
	}
}
