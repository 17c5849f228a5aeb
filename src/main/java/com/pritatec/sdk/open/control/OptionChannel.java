/*
 * The channel a handler is registered under.
 */
package com.pritatec.sdk.open.control;

public enum OptionChannel {
	undefined
}
