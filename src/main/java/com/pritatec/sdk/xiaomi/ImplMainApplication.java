/*
 * On start, reads the "xiaomi" custom config, initializes the MiMo mediation SDK with its app id,
 * and registers lifecycle callbacks that count started minus stopped activities. MainActivity
 * coming to the foreground fires "mili_back_game" through MiliControl if at least 5 seconds have
 * passed since it went to the background. onInit registers XiaomiControlHandler for every ad type,
 * and onTerminate forwards to HyDJ.
 */
package com.pritatec.sdk.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pritatec.sdk.BaseMainApplication;
import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.Utils;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.open.control.OptionChannel;
import com.pritatec.sdk.open.control.OptionType;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.hy.dj.HyDJ;

public class ImplMainApplication extends BaseMainApplication {

	/**
	 * mFinalCount 主要用来解决切换activity时，按home键变前台，再回到当前activity，变后台的问题
	 * 保证变前台和变后台只有是针对游戏
	 */
	private int mFinalCount;

	private static long backToFore;
	private static long foreToBack;

	/**
	 * 因为mFinalCount只能保证游戏内的变前台或者变后台
	 * 所以这里做个限制，就可以保证游戏内的程序重启
	 * 那么手不动的情况下应该只能在游戏外重启
	 */
	private boolean mRestartApp=true;
	private boolean isDebug=false;

	/**
	 * Returns the last dot-separated segment of the local class name, so "ui.MainActivity" gives
	 * "MainActivity". A name without dots comes back whole.
	 */
	private String getActivityName(Activity activity){
		String name=activity.getLocalClassName();
		MiliLog.d(name);
		String[] parts=name.split("\\.");
		return parts[parts.length-1];
	}

	@Override  
    public void onCreate() {
		super.onCreate();
		XiaomiConfig xiaomi = Config.GetInstance(this).getCustom("xiaomi",XiaomiConfig.class);
		MiliLog.d("*******"+xiaomi.app_id);
		MiliLog.d("*******"+xiaomi.app_key);
		// isDebug is false, so debug and staging are both off. The init result is only logged, and
		// nothing here waits for it.
		MiMoNewSdk.init(this, xiaomi.app_id, Utils.getApkName(this.getPackageName()),new MIMOAdSdkConfig.Builder().setDebug(isDebug).setStaging(isDebug).build(),new IMediationConfigInitListener() {
			@Override
			public void onSuccess() {
				MiliLog.d("mediation config init success");
			}

			@Override
			public void onFailed(int errorCode) {
				MiliLog.d("mediation config init failed");
			}
		});
		registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {
				String name =getActivityName(activity);
				if (name.equals("MainActivity")) {
					mRestartApp = true;
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {
				// The count goes 0 to 1 only when the first activity starts after all were
				// stopped, which marks a return to the foreground.
				mFinalCount++;

				String name =getActivityName(activity);
				if (mFinalCount == 1&&name.equals("MainActivity")) {//说明游戏从后台切回到了前台
					MiliLog.d("====life==== 切到前台 ");
					backToFore = System.currentTimeMillis();
					// Stopped at 100000 and started at 103000 gives 3000, so no event. Started at
					// 106000 fires it. foreToBack starts at 0, so the first time this branch is
					// reached the gap exceeds 5 s and the event fires.
					if (backToFore - foreToBack >= 5 * 1000) {//超过5s才切回
						//触发切回游戏的事件
						MiliControl.GetInstance(activity).event("mili_back_game");
					}else{
						MiliLog.d("切回间隔时间未超过5秒，不触发mili_back_game");
					}
				}

				if (name.equals("SplashActivity")){
					mRestartApp = true;
				}

				// mRestartApp is set by MainActivity creation or a SplashActivity start. The next
				// MainActivity start logs a launch once and clears it.
				if (mRestartApp&&name.equals("MainActivity")) {
					MiliLog.d("====life==== 启动游戏 ");
					mRestartApp = false;
				}
			}
			@Override
			public void onActivityResumed(Activity activity) {
			}
			@Override
			public void onActivityPaused(Activity activity) {
			}
			@Override
			public void onActivityStopped(Activity activity) {
				mFinalCount--;

				String name =getActivityName(activity);
				// The stamp is taken only when MainActivity is the last activity stopped. The
				// fields are static, so they are shared across instances.
				if (mFinalCount == 0&&name.equals("MainActivity")) {//说明游戏从前台切回到了后台
					MiliLog.d("====life==== 切到后台  ");
					foreToBack = System.currentTimeMillis();
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	/**
	 * 在onInit里注册SDK提供的控制器
	 */
	@Override
	protected void onInit() {
		super.onInit();
		// The handler is registered with the undefined channel for every ad type.
		MiliControl.GetInstance(this).register(new XiaomiControlHandler(), OptionChannel.undefined, OptionType.ALL_TYPES_AD);
	}

	@Override  
    public void onTerminate() {
		super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
    }

}
