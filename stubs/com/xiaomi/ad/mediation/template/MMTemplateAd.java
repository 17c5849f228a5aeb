/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: a loaded template ad, which renders a
 * placeholder in its container once it has an interaction listener.
 */
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;

public class MMTemplateAd {
	public interface TemplateAdInteractionListener {
		void onError(MMAdError error);

		void onAdShow();

		void onAdRenderFailed();

		void onAdLoaded();

		void onAdDismissed();

		void onAdClicked();
	}

	private final ViewGroup container;

	MMTemplateAd(ViewGroup container) {
		this.container = container;
	}

	public String getAdType() {
		return "template";
	}

	public void setAdInteractionListener(TemplateAdInteractionListener listener) {
		listener.onAdLoaded();
		StubAd.placeholder(container, Color.rgb(40, 160, 70), 0, 0);
		listener.onAdShow();
	}
}
