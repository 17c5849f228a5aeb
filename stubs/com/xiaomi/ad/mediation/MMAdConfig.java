/*
 * Part of the stand-in for the Xiaomi ad mediation SDK: what one ad request asks for.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
	public enum Orientation {
		ORIENTATION_VERTICAL, ORIENTATION_HORIZONTAL
	}

	public boolean supportDeeplink;
	public int splashAdTimeOut;
	public int imageWidth;
	public int imageHeight;
	public int viewWidth;
	public int viewHeight;
	public int rewardCount;
	public String rewardName;
	public String userId;
	public Orientation videoOrientation;
	public Activity activity;
	public ViewGroup container;

	public void setSplashActivity(Activity activity) {
		this.activity = activity;
	}

	public void setBannerActivity(Activity activity) {
		this.activity = activity;
	}

	public void setInsertActivity(Activity activity) {
		this.activity = activity;
	}

	public void setRewardVideoActivity(Activity activity) {
		this.activity = activity;
	}

	public void setSplashContainer(ViewGroup container) {
		this.container = container;
	}

	public void setBannerContainer(ViewGroup container) {
		this.container = container;
	}

	public void setTemplateContainer(ViewGroup container) {
		this.container = container;
	}
}
