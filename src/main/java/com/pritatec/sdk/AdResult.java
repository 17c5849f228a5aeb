/*
 * What a handler reports of an ad request as it goes.
 */
package com.pritatec.sdk;

public enum AdResult {
	create, loaded, open, complete, click, close, error, undefined
}
