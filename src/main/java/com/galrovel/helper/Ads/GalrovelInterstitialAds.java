/*
 * Keeps one full-screen video ad preloaded, using static state. onCreate builds the listeners and
 * the loader on the UI thread and posts a first load after 100 ms. A failed load retries every
 * 10000 ms. onFullScreenVideoAdLoad stores the ad and binds its listeners, and
 * onFullScreenVideoCached sets isReady, which InterstitialAdAvilable reports. ShowInterstitial
 * plays the stored ad once and drops it, and closing the ad clears isReady, reports to U3dPlugin
 * and posts the next load.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelInterstitialAds {

    private static String TAG;

    private static TTAdNative ttAdNative;
    /**
     * Set when an ad loads and nulled right after it is shown, so each ad plays at most once.
     */
    private static TTFullScreenVideoAd ttFullScreenVideoAd;

    private static TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener;
    private static TTAppDownloadListener ttAppDownloadListener;
    private static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;

    /**
     * Set by the cache callback and cleared only in onAdClose, so it can read true after
     * ShowInterstitial has already nulled the ad.
     */
    private static boolean isReady;

    /**
     * SetInterstititalListener must run first, because the load hands over
     * fullScreenVideoAdListener, and its callbacks bind the interaction and download listeners
     * built in the same call.
     */
    public static void onCreate(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TAG = "Galrovel Ads GalrovelInterstitialAds >";

                SetInterstititalListener(activity);

                ttAdNative = InitializationMediationAds.GetTTAdManager().createAdNative(activity);

                LoadInterstialAd(activity, 100L);
            }
        });
    }

    /**
     * The Handler is created inside a UI-thread task, so the delayed load runs on the main looper
     * whatever thread calls this.
     */
    private static void LoadInterstialAd(final Activity activity, long delayMillis) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // One ad under interstitialAdsKey, with an accepted express view size of
                        // 1080 x 1920.
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(GalrovelIEvnValues.interstitialAdsKey)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(1080.0f, 1920.0f)
                                .build();

                        // A load that fires after onDestroy has cleared ttAdNative is dropped, so
                        // the error retries stop.
                        if (ttAdNative != null)
                            ttAdNative.loadFullScreenVideoAd(adSlot, fullScreenVideoAdListener);
                    }
                }, delayMillis);

            }
        });
    }

    private static void SetInterstititalListener(final Activity activity) {
        fullScreenVideoAdListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                GalrovelLogger.LogDebug(TAG, "Interstitial 加载失败：" + code + "，" + message);
                // Retries after 10000 ms for every failure, with no count limit; only a null
                // ttAdNative ends the chain.
                LoadInterstialAd(activity, 10000L);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Interstitial 加载成功");
                // Qualified with the class name because the parameter shadows the static field of
                // the same name.
                GalrovelInterstitialAds.ttFullScreenVideoAd = ttFullScreenVideoAd;
                GalrovelInterstitialAds.ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
                GalrovelInterstitialAds.ttFullScreenVideoAd.setDownloadListener(ttAppDownloadListener);
            }

            @Override
            public void onFullScreenVideoCached() {
                GalrovelLogger.LogDebug(TAG, "Interstitial 缓存本地成功");
                // Readiness follows the cache callback, not the load callback.
                isReady = true;
            }
        };

        fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                GalrovelLogger.LogDebug(TAG, "Interstitial 展示广告");
            }

            @Override
            public void onAdVideoBarClick() {
                GalrovelLogger.LogDebug(TAG, "Interstitial 点击广告");
            }

            @Override
            public void onAdClose() {
                GalrovelLogger.LogDebug(TAG, "Interstitial 关闭广告");
                // The only place isReady is cleared. The next ad is requested 100 ms later, so one
                // is preloaded for the following show.
                isReady = false;
                // Reports true on every close, whether the video was watched to the end or
                // skipped.
                U3dPlugin.Android_InterstitialFinishedAdsCallBack(true);
                LoadInterstialAd(activity, 100L);
            }

            @Override
            public void onVideoComplete() {
                GalrovelLogger.LogDebug(TAG, "Interstitial 播放完毕");
            }

            @Override
            public void onSkippedVideo() {
                GalrovelLogger.LogDebug(TAG, "Interstitial 跳过插屏");
            }
        };

        ttAppDownloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                GalrovelLogger.LogDebug(TAG, "Interstitial 开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        };
    }

    /**
     * With no stored ad this does nothing and sends no callback to the game.
     */
    public static void ShowInterstitial(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "Interstitial 开始展示插屏了");

                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd.showFullScreenVideoAd(activity);
                    // Nulling the reference means a second call before the next load shows
                    // nothing.
                    ttFullScreenVideoAd = null;
                }
            }
        });
    }

    /**
     * Reads the cache flag only, without checking that an ad object is stored.
     */
    public static boolean InterstitialAdAvilable() {
        return isReady;
    }

    /**
     * Clearing the loader makes posted loads and error retries stop; the stored ad and isReady are
     * kept.
     */
    public static void onDestroy() {
        ttAdNative = null;
        fullScreenVideoAdListener = null;
    }

    public static void onBackPressed() {

    }
}
