/*
 * Part of the stand-in for the Xiaomi ad mediation SDK, an ad service: what its ad objects share.
 * A load with an ad id succeeds, one with an empty or missing ad id fails; a shown ad is a plain
 * solid placeholder View. Each load is logged under the tag "MiMoStub" with its ad size.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public abstract class StubAd {
	public static final int ERROR_NO_AD_ID = 1001;

	protected final String adId;

	protected StubAd(Context context, String adId) {
		this.adId = adId;
	}

	public void onCreate() {
	}

	/**
	 * Why a load of this ad id fails, or null when it loads.
	 */
	public static MMAdError loadError(String adId) {
		return adId == null || adId.isEmpty() ? new MMAdError(ERROR_NO_AD_ID, "no ad id given") : null;
	}

	public static void log(String kind, String adId, MMAdConfig config) {
		Log.d("MiMoStub", kind + " " + adId + (config == null ? ""
				: " " + config.imageWidth + "x" + config.imageHeight + " " + config.videoOrientation));
	}

	/**
	 * Adds a solid placeholder of the given colour to the container; a size of 0 fills it.
	 */
	public static View placeholder(ViewGroup container, int color, int widthDp, int heightDp) {
		View view = new View(container.getContext());
		view.setBackgroundColor(color);
		float density = container.getResources().getDisplayMetrics().density;
		container.addView(view, new ViewGroup.LayoutParams(
				widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
				heightDp > 0 ? Math.round(heightDp * density) : ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}
}
