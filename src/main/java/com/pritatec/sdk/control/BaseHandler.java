/*
 * Base of a channel's handler: MiliControl calls the event method of an Option's type, and the
 * handler reports how the ad goes through the callback.
 */
package com.pritatec.sdk.control;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.MiliControl;

public abstract class BaseHandler {
	private FrameLayout adBannerView;

	public abstract String[] getCheckPermissions();

	public abstract void eventAdSplash(String action, Option option, Action1<AdResult> callback);

	public abstract void eventAdBanner(String action, Option option, Action1<AdResult> callback);

	public abstract void eventAdInsert(String action, Option option, Action1<AdResult> callback);

	public abstract void eventAdVideo(String action, Option option, Action1<AdResult> callback);

	public abstract void eventAdNativeInsert(String action, Option option, Action1<AdResult> callback);

	public abstract void eventAdReward(Option option, Action1<AdResult> callback);

	/**
	 * The activity MiliControl last saw.
	 */
	protected Activity getActivity() {
		return MiliControl.GetInstance(null).getActivity();
	}

	/**
	 * The base's own banner container, added once at the bottom of the activity's content.
	 */
	protected ViewGroup getAdBannerView() {
		Activity activity = getActivity();
		if (adBannerView == null || adBannerView.getContext() != activity) {
			adBannerView = new FrameLayout(activity);
			ViewGroup content = activity.findViewById(android.R.id.content);
			content.addView(adBannerView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
		return adBannerView;
	}

	public void destroyAdBanner() {
		getAdBannerView().removeAllViews();
	}
}
