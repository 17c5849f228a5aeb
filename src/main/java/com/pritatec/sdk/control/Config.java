/*
 * The module's settings, read once from the asset mili_config.json: "custom" holds each channel's
 * own settings, "events" the Option of each event name.
 */
package com.pritatec.sdk.control;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Config {
	private static Config instance;

	private final Gson gson = new Gson();
	private final JsonObject custom;
	private final Map<String, Option> events;

	public static synchronized Config GetInstance(Context context) {
		if (instance == null) {
			instance = new Config(context);
		}
		return instance;
	}

	private Config(Context context) {
		try (Reader reader = new InputStreamReader(context.getAssets().open("mili_config.json"), StandardCharsets.UTF_8)) {
			JsonObject root = gson.fromJson(reader, JsonObject.class);
			custom = root.getAsJsonObject("custom");
			events = gson.fromJson(root.get("events"), new TypeToken<Map<String, Option>>(){}.getType());
		} catch (IOException e) {
			throw new IllegalStateException("mili_config.json can't be read", e);
		}
	}

	public <T> T getCustom(String name, Class<T> clazz) {
		return gson.fromJson(custom.get(name), clazz);
	}

	/**
	 * The Option of an event, or null when the config has no such event.
	 */
	public Option getOption(String event) {
		return events.get(event);
	}
}
