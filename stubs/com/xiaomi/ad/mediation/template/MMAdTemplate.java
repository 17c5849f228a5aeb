/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: loads one template ad for the config's
 * container.
 */
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends StubAd {
	public interface TemplateAdListener {
		void onTemplateAdLoadError(MMAdError error);

		void onTemplateAdLoaded(List<MMTemplateAd> ads);
	}

	public MMAdTemplate(Context context, String adId) {
		super(context, adId);
	}

	public void load(MMAdConfig config, TemplateAdListener listener) {
		log("template", adId, config);
		MMAdError error = loadError(adId);
		if (error != null) {
			listener.onTemplateAdLoadError(error);
		} else {
			listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.container)));
		}
	}
}
