/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: a splash ad shows a placeholder over its
 * container and is dismissed after the config's splashAdTimeOut.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;

public class MMAdSplash extends StubAd {
	public interface SplashAdInteractionListener {
		void onError(MMAdError error);

		void onAdShow();

		void onAdClicked();

		void onAdDismissed();

		void onAdSkip();
	}

	public MMAdSplash(Context context, String adId) {
		super(context, adId);
	}

	public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
		log("splash", adId, config);
		MMAdError error = loadError(adId);
		if (error != null) {
			listener.onError(error);
			return;
		}
		final View view = placeholder(config.container, Color.rgb(33, 99, 200), 0, 0);
		listener.onAdShow();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				config.container.removeView(view);
				listener.onAdDismissed();
			}
		}, config.splashAdTimeOut);
	}
}
