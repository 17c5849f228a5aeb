/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: a banner shows a placeholder of the
 * config's view size in its container until it is destroyed.
 */
package com.xiaomi.ad.mediation.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;

public class MMAdBanner extends StubAd {
	public interface BannerAdInteractionListener {
		void onAdLoad();

		void onError(MMAdError error);

		void onAdShow();

		void onAdClicked();

		void onAdDismissed();
	}

	private View view;

	public MMAdBanner(Context context, String adId) {
		super(context, adId);
	}

	public void loadAndShow(MMAdConfig config, BannerAdInteractionListener listener) {
		log("banner", adId, config);
		MMAdError error = loadError(adId);
		if (error != null) {
			listener.onError(error);
			return;
		}
		listener.onAdLoad();
		view = placeholder(config.container, Color.rgb(240, 140, 20), config.viewWidth, config.viewHeight);
		listener.onAdShow();
	}

	public void destroy() {
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		view = null;
	}
}
