/*
 * Serves BaseHandler's ad events through the Xiaomi mediation SDK: splash, banner, interstitial,
 * full-screen video, template native and rewarded video. Each event method builds a new SDK object
 * from option.getAdId(), fills an MMAdConfig, loads it, and turns the SDK listener calls into
 * AdResult values. The callback may be called several times per request. Each SDK object sits in a
 * field that the next request of the same kind overwrites. Rewarded video adds mLock and
 * RewardErrorTime to turn away requests while one is in flight.
 */
package com.pritatec.sdk.xiaomi;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Option;
import com.pritatec.sdk.xiaomi.ad.R;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class XiaomiControlHandler extends BaseHandler {
	
    @Override
	public String[] getCheckPermissions() {
		return new String[]{
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_COARSE_LOCATION
			};
	}

	private MMAdSplash mmAdSplash = null;
	
    @Override
    public void eventAdSplash(String action, Option option, final Action1<AdResult> callback) {
    	// create is reported before loading starts. A shown splash later reports loaded, open and
    	// complete in a row, so display alone counts as complete.
    	callback.act(AdResult.create);
		mmAdSplash = new MMAdSplash(getActivity(), option.getAdId());
		mmAdSplash.onCreate();
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.setSplashActivity(getActivity()); //设置activity
		// The decor view is the container, so the splash covers the whole window.
		adConfig.setSplashContainer((ViewGroup) getActivity().getWindow().getDecorView());//设置开屏广告的视图容器
		adConfig.supportDeeplink = true;   //支持scheme,点击后打开第三方应用
		adConfig.splashAdTimeOut = 1000;   //开屏广告超时
		adConfig.imageHeight = 1920;
		adConfig.imageWidth = 1080;
		mmAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
			@Override
			public void onError(MMAdError error) {
				callback.act(AdResult.error);
				MiliLog.e("splash-onError: "+error.errorMessage);
			}
			@Override
			public void onAdShow() {
				callback.act(AdResult.loaded);
				callback.act(AdResult.open);
				callback.act(AdResult.complete);
				MiliLog.d("splash-onAdShow");
			}
			@Override
			public void onAdClicked() {
				callback.act(AdResult.click);
				MiliLog.i("splash-onAdClick");
			}
			@Override
			public void onAdDismissed() {
				callback.act(AdResult.close);
				MiliLog.d("splash-onAdDismissed");
				// The field is cleared only on dismiss or skip. On error it keeps the last splash.
				mmAdSplash = null;
			}
			@Override
			public void onAdSkip() {
				callback.act(AdResult.close);
				MiliLog.d("splash-onAdSkip");
				mmAdSplash = null;
			}
		});
    }

	MMAdBanner mmAdBanner = null;	
	/**
	 * Destroys the previous banner and nulls the field so a new request never leaves two banners
	 * live.
	 */
	private void removeAdBannerWorkers(){
		if(null!=mmAdBanner){
			mmAdBanner.destroy();
			mmAdBanner=null;
		}
    }
    
	/**
	 * Clears both the base class's container and this class's overridden one, since they can be
	 * different views.
	 */
	private void removeAdBannerViews(){
		super.getAdBannerView().removeAllViews();
		getAdBannerView().removeAllViews();
	}

	// BANNER
	@Override
	protected ViewGroup getAdBannerView() {
		// Finds the Xiaomi container. On the first call it inflates the banner layout into the
		// content view, and later calls find the inflated container.
		ViewGroup adBannerView = getActivity().findViewById(R.id.xiaomi_banner_container);
		if(null==adBannerView) {
			ViewGroup viewGroup = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			inflater.inflate(R.layout.xiaomi_layout_banner_root, viewGroup);
			adBannerView = viewGroup.findViewById(R.id.xiaomi_banner_container);
		}
		return adBannerView;
	}

	@Override
	public void destroyAdBanner() {
		// The base clears the container, and removeAdBannerWorkers destroys mmAdBanner.
		super.destroyAdBanner();
		removeAdBannerWorkers();
	}

	@Override
    public void eventAdBanner(String action, Option option, final Action1<AdResult> callback) {
		// The old worker is destroyed and the old views removed before the new banner is created,
		// so a repeat request replaces the banner rather than stacking it.
		removeAdBannerWorkers();
		removeAdBannerViews();
		mmAdBanner = new MMAdBanner(getActivity(), option.getAdId());
		mmAdBanner.onCreate();
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;
		adConfig.imageWidth = 640;
		adConfig.imageHeight = 320;
		// The view is 360 by 54, while the requested image size is 640 by 320.
		adConfig.viewWidth = 360;
		adConfig.viewHeight = 54;
		adConfig.setBannerContainer(getAdBannerView());//设置banner广告视图容器
		adConfig.setBannerActivity(getActivity());

		// loadAndShow displays the banner as soon as it loads. onAdShow reports open and then
		// complete.
		mmAdBanner.loadAndShow(adConfig,new MMAdBanner.BannerAdInteractionListener() {
			@Override
			public void onAdLoad() {
				callback.act(AdResult.loaded);
				MiliLog.d("banner-onAdLoad");
			}
			@Override
			public void onError(MMAdError error) {
				callback.act(AdResult.error);
				MiliLog.e("banner-onError: "+error.errorMessage);
			}
			@Override
			public void onAdShow() {
				callback.act(AdResult.open);
				callback.act(AdResult.complete);
				MiliLog.d("banner-onAdShow");
			}
			@Override
			public void onAdClicked() {
				// A click reports click and then destroys the banner. The field stays set, so the
				// next request's removeAdBannerWorkers still sees it.
				callback.act(AdResult.click);
				MiliLog.i("banner-onAdClick");
				//销毁banner广告
				mmAdBanner.destroy();
			}
			@Override
			public void onAdDismissed() {
				callback.act(AdResult.close);
				MiliLog.d("banner-onAdDismiss");
			}
		});
    }
    
	InterstitialAd mInterstitialAd = null;
	@Override
    public void eventAdInsert(String action, Option option, final Action1<AdResult> callback) {
		// Uses the direct MiMo InterstitialAd rather than the mediation classes. create and loaded
		// are reported only after a successful load.
		mInterstitialAd = new InterstitialAd();
		mInterstitialAd.loadAd(option.getAdId(), new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
				callback.act(AdResult.create);
				callback.act(AdResult.loaded);
                MiliLog.d("insert-onAdLoadSuccess");
                // The ad is shown right after loading. Every interaction method is empty, so no
                // open, click or close reaches the callback.
                mInterstitialAd.show(getActivity(), new InterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoResume() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoEnd() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onRenderFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdClick() {
                    }
                });
            }
            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
				callback.act(AdResult.error);
                MiliLog.d("insert-onAdLoadFailed:"+errorMsg);
            }
        });
    }

	MMAdFullScreenInterstitial mmAdFullScreenInterstitial = null;
	@Override
	public void eventAdVideo(String action, Option option, final Action1<AdResult> callback) {
		// Full-screen interstitial serves the video event.
		mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(getActivity(),option.getAdId());
        mmAdFullScreenInterstitial.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
		adConfig.setInsertActivity(getActivity()); //设置activity
		final int orientation = getActivity().getRequestedOrientation();
		// A portrait request gives 1080 by 1920 and vertical video. A landscape request gives 1920
		// by 1080 and horizontal. Any other requested orientation, such as unspecified, leaves the
		// config defaults.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			adConfig.imageHeight = 1920;
			adConfig.imageWidth = 1080;
			adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
		} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			adConfig.imageHeight = 1080;
			adConfig.imageWidth = 1920;
			adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
		}


        mmAdFullScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
			@Override
			public void onFullScreenInterstitialAdLoadError(MMAdError error) {
				callback.act(AdResult.error);
				MiliLog.e("fullVideo : "+error.errorMessage);
			}
			@Override
			public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
				// A null ad reports error instead of being shown.
				if(fullScreenInterstitialAd!=null){
					fullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
						@Override
						public void onAdRenderFail(MMFullScreenInterstitialAd fullScreenInterstitialAd, int errorCode, String errorMsg) {
							callback.act(AdResult.error);
							MiliLog.e("fullVideo-onAdRenderFail: "+errorCode + " I|S "+errorMsg);
						}
						@Override
						public void onAdShown(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
							// create and loaded are reported when the ad is shown, not when it
							// loads.
							callback.act(AdResult.create);
							callback.act(AdResult.loaded);
							MiliLog.i("fullVideo-onAdPresent");
						}
						@Override
						public void onAdVideoSkipped(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
							// Skip and full completion both report complete, so the caller cannot
							// tell them apart.
							callback.act(AdResult.complete);
							MiliLog.i("fullVideo-onAdVideoSkipped");
						}
						@Override
						public void onAdClicked(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
							MiliLog.i("fullVideo-onAdClicked");
							callback.act(AdResult.click);
						}
						@Override
						public void onAdVideoComplete(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
							MiliLog.i("fullVideo-onAdVideoComplete");
							callback.act(AdResult.complete);
						}
						@Override
						public void onAdClosed(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
							MiliLog.i("fullVideo-onAdClosed");
							callback.act(AdResult.close);
						}
					});
					fullScreenInterstitialAd.showAd(getActivity());
				}else{
					callback.act(AdResult.error);
					MiliLog.e("fullVideo is null !!!");
				}
			}
		});
	}

	MMAdTemplate mmAdTemplate = null;
	@Override
	public void eventAdNativeInsert(String action, Option option, final Action1<AdResult> callback) {
		// The template is placed in the decor view at 1080 by 1920.
		ViewGroup adCustomLayout = (ViewGroup) getActivity().getWindow().getDecorView();
		mmAdTemplate = new MMAdTemplate(getActivity(), option.getAdId());
		mmAdTemplate.onCreate();
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.imageHeight = 1920;
		adConfig.imageWidth = 1080;
		adConfig.setTemplateContainer(adCustomLayout);//添加视图容器
		mmAdTemplate.load(adConfig,new MMAdTemplate.TemplateAdListener() {
			@Override
			public void onTemplateAdLoadError(MMAdError error) {
				callback.act(AdResult.error);
				MiliLog.e("TemplateAd-onTemplateAdLoadError : "+error.errorMessage);
			}
			
			@Override
			public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
				// Only the first ad of the list gets an interaction listener. A null or empty list
				// reports error.
				if(ads != null && ads.size() > 0){
					//获取渲染广告的类型
					MiliLog.i("模板广告类型为："+ads.get(0).getAdType());
					ads.get(0).setAdInteractionListener(new MMTemplateAd.TemplateAdInteractionListener() {
						@Override
						public void onError(MMAdError error) {
							callback.act(AdResult.error);
							MiliLog.e("TemplateAd-onError: "+error.errorMessage);
						}
						
						@Override
						public void onAdShow() {
							// open and then complete are reported when the template shows.
							callback.act(AdResult.open);
							callback.act(AdResult.complete);
							MiliLog.i("TemplateAd-onAdShow");
						}
						
						@Override
						public void onAdRenderFailed() {
							callback.act(AdResult.error);
							MiliLog.e("TemplateAd-onAdRenderFailed");
						}
						
						@Override
						public void onAdLoaded() {
							callback.act(AdResult.create);
							callback.act(AdResult.loaded);
							MiliLog.i("TemplateAd-onAdLoaded");
						}
						
						@Override
						public void onAdDismissed() {
							callback.act(AdResult.close);
							MiliLog.i("TemplateAd-onAdDismissed");
						}
						
						@Override
						public void onAdClicked() {
							callback.act(AdResult.click);
							MiliLog.i("TemplateAd-onAdShow");
						}
					});
				}else {
					callback.act(AdResult.error);
					MiliLog.e("TemplateAd-MMTemplateAd list is null !!!");
				}
			}
		});

	}

	/**
	 * mLock marks a reward request in flight. RewardErrorTime is static, so it is shared by every
	 * instance. ErrorInterval is 0, so the throttle window has no length. A lock held for
	 * LockInterval after the start of its request is taken as lost.
	 */
	MMAdRewardVideo mmAdRewardVideo = null;
	// 奖励互斥锁
	protected static long RewardErrorTime = 0;
	public static final long ErrorInterval = 0000;
	public static final long LockInterval = 60000;
	private boolean mLock = false;
	@Override
    public void eventAdReward(Option option, final Action1<AdResult> callback) {
		long nowtime = System.currentTimeMillis();
		// A request at t=1000 sets RewardErrorTime to 1000 and locks. Calls until 61000 answer
		// undefined and keep the lock; a call after that also answers undefined but releases the
		// lock, so the call after it proceeds.
		if(mLock){
			if(RewardErrorTime+LockInterval<=nowtime){
				mLock=false;
			}
			callback.act(AdResult.undefined);
			MiliLog.d("跳过请求");
			return;
		}
		mLock=true;
		// Since ErrorInterval is 0, this only triggers when the clock reads earlier than the last
		// stored start time.
		if(RewardErrorTime>nowtime){
			MiliLog.d("invoke too often.");
			callback.act(AdResult.undefined);
			return;
		}

		// create is reported here before loading, and again with loaded when the ad is shown.
		callback.act(AdResult.create);

		RewardErrorTime = nowtime + ErrorInterval;
		mmAdRewardVideo = new MMAdRewardVideo(getActivity(), option.getAdId());
		mmAdRewardVideo.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
		adConfig.rewardCount = 1;   //奖励个数
		adConfig.rewardName = "奖励";
		// An empty user id is passed as the reward pass-through value.
		adConfig.userId = "";    //奖励回调验真透传参数
		adConfig.setRewardVideoActivity(getActivity()); //设置上下文
		// The same orientation rule as eventAdVideo applies: portrait gives vertical video,
		// landscape gives horizontal, and other values keep the defaults.
		final int orientation = getActivity().getRequestedOrientation();
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			adConfig.imageHeight = 1920;
			adConfig.imageWidth = 1080;
			adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
		} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			adConfig.imageHeight = 1080;
			adConfig.imageWidth = 1920;
			adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
		}

		mmAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
			@Override
			public void onRewardVideoAdLoadError(MMAdError error) {
				// Load errors release the lock so the next request can load.
				callback.act(AdResult.error);
				mLock=false;
				MiliLog.e("RewardVideo : "+error.errorMessage);
			}
			@Override
			public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
				if(rewardVideoAd!=null){
					rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
						@Override
						public void onAdShown(MMRewardVideoAd rewardVideoAd) {
							MiliLog.i("RewardVideo-onAdPresent");
							callback.act(AdResult.create);
							callback.act(AdResult.loaded);
						}
						@Override
						public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
							MiliLog.i("RewardVideo-onAdPresent");
							callback.act(AdResult.click);
						}
						@Override
						public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
							callback.act(AdResult.error);
							mLock=false;
							MiliLog.e("RewardVideo-onAdError: "+error.errorMessage);
						}
						@Override
						public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
							MiliLog.i("RewardVideo-onAdVideoComplete");
							callback.act(AdResult.complete);
							mLock=false;
						}
						@Override
						public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
							MiliLog.i("RewardVideo-onAdClosed");
							callback.act(AdResult.close);
							// Closing releases the lock, so the next request loads.
							mLock=false;
						}
						@Override
						public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward) {
							MiliLog.i("RewardVideo-onAdReward");
							// A reward reports complete and then undefined, and releases the lock.
							callback.act(AdResult.complete);
							callback.act(AdResult.undefined);
							mLock=false;
						}
						@Override
						public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
							MiliLog.e("RewardVideo-onAdVideoSkipped");
							// 不能获得奖励
							callback.act(AdResult.error);
							mLock=false;
						}
					});
					rewardVideoAd.showAd(getActivity());
				}else{
					callback.act(AdResult.error);
					// A null ad also releases the lock, so a failed load never blocks the next
					// request.
					mLock=false;
					MiliLog.e("RewardVideo is null !!!");
				}
			}
		});
    }

}
