/*
 * The kinds of ad that an event can ask for.
 */
package com.pritatec.sdk.open.control;

public enum OptionType {
	splash, banner, insert, video, native_insert, reward;

	public static final OptionType[] ALL_TYPES_AD = values();
}
