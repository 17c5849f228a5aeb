/*
 * The "xiaomi" entry of mili_config.json's custom settings.
 */
package com.pritatec.sdk.xiaomi;

public class XiaomiConfig {
	public String app_id;
	public String app_key;
}
