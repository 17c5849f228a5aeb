/*
 * One ad that an event of mili_config.json asks for.
 */
package com.pritatec.sdk.control;

import com.pritatec.sdk.open.control.OptionType;

public class Option {
	public OptionType type;
	public String ad_id;
	public String action;

	public String getAdId() {
		return ad_id;
	}
}
