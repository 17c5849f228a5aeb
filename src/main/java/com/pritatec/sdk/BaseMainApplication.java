/*
 * The module's Application: onCreate calls onInit, where a subclass registers its handlers.
 */
package com.pritatec.sdk;

import android.app.Application;

public class BaseMainApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		onInit();
	}

	protected void onInit() {
	}
}
