/*
 * Small helpers of the module.
 */
package com.pritatec.sdk;

public class Utils {
	/**
	 * The app name handed to the ad SDK: the last dot-separated segment of the package name.
	 */
	public static String getApkName(String packageName) {
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}
}
