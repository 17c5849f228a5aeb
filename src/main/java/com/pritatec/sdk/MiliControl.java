/*
 * Runs the ad events of mili_config.json: each event's Option goes, on the activity's UI thread,
 * to the handler registered for its type, and the game's callback is answered once.
 */
package com.pritatec.sdk;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonParser;
import com.pritatec.core.type.Action1;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.control.Option;
import com.pritatec.sdk.open.control.OptionChannel;
import com.pritatec.sdk.open.control.OptionType;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MiliControl {
	private static MiliControl instance;

	private final Map<OptionType, BaseHandler> handlers = new EnumMap<>(OptionType.class);
	private Activity activity;

	/**
	 * The one instance. An Activity passed in becomes the one that handlers see.
	 */
	public static synchronized MiliControl GetInstance(Context context) {
		if (instance == null) {
			instance = new MiliControl();
		}
		if (context instanceof Activity) {
			instance.activity = (Activity) context;
		}
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	public void register(BaseHandler handler, OptionChannel channel, OptionType... types) {
		MiliLog.d("register " + handler.getClass().getSimpleName() + " on " + channel);
		for (OptionType type : types) {
			handlers.put(type, handler);
		}
	}

	/**
	 * The permissions that the registered handlers check.
	 */
	public Set<String> getCheckPermissions() {
		Set<String> permissions = new LinkedHashSet<>();
		for (BaseHandler handler : handlers.values()) {
			for (String permission : handler.getCheckPermissions()) {
				permissions.add(permission);
			}
		}
		return permissions;
	}

	/**
	 * Runs an event of the config, with no answer.
	 */
	public void event(String name) {
		run(name, null);
	}

	/**
	 * Runs the event that the game's json {"event":"<name>"} names. The callback gets true on the
	 * first complete, false on the first error or undefined, and false at once when the json
	 * doesn't parse, the event is unknown or no handler serves its type.
	 */
	public void event(String json, Action1<Boolean> callback) {
		String name;
		try {
			name = JsonParser.parseString(json).getAsJsonObject().get("event").getAsString();
		} catch (RuntimeException e) {
			MiliLog.e("bad event json: " + json);
			callback.act(false);
			return;
		}
		run(name, callback);
	}

	private void run(final String name, final Action1<Boolean> callback) {
		final Option option = Config.GetInstance(activity).getOption(name);
		final BaseHandler handler = option == null ? null : handlers.get(option.type);
		if (handler == null) {
			MiliLog.e("no ad for event " + name);
			if (callback != null) {
				callback.act(false);
			}
			return;
		}
		final Action1<AdResult> result = new Action1<AdResult>() {
			private boolean answered;

			@Override
			public void act(AdResult adResult) {
				MiliLog.d(name + ": " + adResult);
				if (answered || callback == null) {
					return;
				}
				if (adResult == AdResult.complete) {
					answered = true;
					callback.act(true);
				} else if (adResult == AdResult.error || adResult == AdResult.undefined) {
					answered = true;
					callback.act(false);
				}
			}
		};
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (option.type) {
					case splash:
						handler.eventAdSplash(option.action, option, result);
						break;
					case banner:
						if ("hide".equals(option.action)) {
							handler.destroyAdBanner();
							result.act(AdResult.complete);
						} else {
							handler.eventAdBanner(option.action, option, result);
						}
						break;
					case insert:
						handler.eventAdInsert(option.action, option, result);
						break;
					case video:
						handler.eventAdVideo(option.action, option, result);
						break;
					case native_insert:
						handler.eventAdNativeInsert(option.action, option, result);
						break;
					case reward:
						handler.eventAdReward(option, result);
						break;
				}
			}
		});
	}
}
