/*
 * Keeps one rewarded video preloaded and reports its outcome through U3dPlugin, using static
 * state. onCreate builds the listeners and the loader on the UI thread and posts a load after 100
 * ms, and load errors retry after 10000 ms. ShowRewardVideo plays the ad only when it is both
 * stored and cached; otherwise it answers the game at once with no reward and a close, then
 * reloads. After playback, the reward result comes from onRewardVerify or onSkippedVideo, and the
 * close result comes from onAdClose or onVideoError, both of which schedule the next load.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelMediationAds {
    private static String TAG;

    private static TTAdNative ttAdNative;

    /**
     * Nulled right after showRewardVideoAd, so each ad plays once.
     */
    private static TTRewardVideoAd ttRewardVideoAd;

    private static TTAdNative.RewardVideoAdListener rewardVideoAdListener;

    private static TTAppDownloadListener ttAppDownloadListener;
    private static TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;

    /**
     * True only after onRewardVideoCached; cleared when a video is shown, closed or fails to play.
     */
    private static boolean isReady;

    /**
     * The listeners are built before the loader, because the first posted load hands over
     * rewardVideoAdListener.
     */
    public static void onCreate(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TAG = "Galrovel Ads GalrovelMediationAds >";

                SetYUMIMediaListener(activity);

                ttAdNative = InitializationMediationAds.GetTTAdManager().createAdNative(activity);

                LoadReardVideo(activity, 100L);
            }
        });
    }

    /**
     * The Handler is made inside a UI-thread task, so the delayed load runs on the main looper.
     */
    private static void LoadReardVideo(final Activity activity, final long delayMillis) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // One ad under mediationAdsKey, with an express size of 1080 x 1920 and an
                        // image size of 640 x 320.
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(GalrovelIEvnValues.mediationAdsKey)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(1080, 1920)
                                .setImageAcceptedSize(640, 320)
                                .build();

                        // A load that fires after onDestroy has cleared ttAdNative is dropped, so
                        // the error retries stop.
                        if (ttAdNative != null)
                            ttAdNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
                    }
                }, delayMillis);
            }
        });
    }

    private static void SetYUMIMediaListener(final Activity activity) {
        rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                GalrovelLogger.LogDebug(TAG, "Reward video 加载失败");
                // Retries after 10000 ms for every failure with no limit; onDestroy ends the chain
                // by clearing ttAdNative.
                LoadReardVideo(activity, 10000L);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video 加载成功");
                // Class-qualified because the parameter shadows the static field.
                GalrovelMediationAds.ttRewardVideoAd = ttRewardVideoAd;
                GalrovelMediationAds.ttRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
                GalrovelMediationAds.ttRewardVideoAd.setDownloadListener(ttAppDownloadListener);
            }

            @Override
            public void onRewardVideoCached() {
                GalrovelLogger.LogDebug(TAG, "Reward video 已经缓存到本地");
                // ShowRewardVideo requires this flag, so an ad that is loaded but not yet cached
                // counts as unavailable.
                isReady = true;
            }
        };

        rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                GalrovelLogger.LogDebug(TAG, "Reward video 展示");
            }

            @Override
            public void onAdVideoBarClick() {
                GalrovelLogger.LogDebug(TAG, "Reward video 被点击");
            }

            @Override
            public void onAdClose() {
                GalrovelLogger.LogDebug(TAG, "Reward video 关闭");
                // The next ad is requested 10000 ms after the close, so RewardVideoIsAvailable
                // reads false for at least that long.
                isReady = false;
                U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);
                LoadReardVideo(activity, 10000L);
            }

            @Override
            public void onVideoComplete() {
                GalrovelLogger.LogDebug(TAG, "Reward video 播放完毕");
            }

            @Override
            public void onVideoError() {
                GalrovelLogger.LogDebug(TAG, "Reward video 播放失败");
                // A playback error is handled like a close: the game gets the close callback and a
                // new ad is requested, but no reward callback is sent here.
                isReady = false;
                U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);
                LoadReardVideo(activity, 10000L);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
                GalrovelLogger.LogDebug(TAG, "Reward video 播放完毕准备下发奖励：" + rewardVerify + "，" + rewardAmount + "，" + rewardName + "，" + errorCode + "，" + errorMessage);
                // The reward result follows rewardVerify alone; the amount, name and error fields
                // are only logged.
                if (rewardVerify) {
                    U3dPlugin.Android_RewardVideoFinishedAdsCallBack(true);
                } else {
                    U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
                }
            }

            @Override
            public void onSkippedVideo() {
                GalrovelLogger.LogDebug(TAG, "Reward video 跳过视频");
                // A skip reports false for the reward; the close report is left to onAdClose.
                U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
            }
        };

        ttAppDownloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                GalrovelLogger.LogDebug(TAG, "Reward video 开始下载");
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

    public static void ShowRewardVideo(final Activity activity) {

        Log.e(TAG, "----------------开始显示视屏了");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needs both the stored ad and the cache flag. isReady is cleared before showing,
                // so a second call during playback takes the fallback branch.
                if (ttRewardVideoAd != null && isReady) {
                    isReady = false;
                    ttRewardVideoAd.showRewardVideoAd(activity);
                    ttRewardVideoAd = null;
                } else {
                    // The fallback answers the game at once as if a video closed without a reward,
                    // then requests a new ad after 10000 ms.
                    U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
                    U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);

                    LoadReardVideo(activity, 10000L);
                }

            }
        });

    }

    /**
     * Reports the cache flag only.
     */
    public static boolean RewardVideoIsAvailable() {
        return isReady;
    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    /**
     * Clearing the loader stops posted loads and error retries; the stored ad and isReady are
     * kept.
     */
    public static void onDestroy() {
        ttAdNative = null;
        rewardVideoAdListener = null;
    }

    public static void onBackPressed() {

    }
}
