/*
 * Keeps one banner ad in a full-width frame at the bottom of the activity, using static state that
 * all the methods share. onCreate builds the callbacks, the container and the ad loader in one
 * UI-thread task. ShowBanner sets isShow and asks LoadBanner to post a request for one express
 * banner. A loaded ad gets its listeners and is rendered, and its view enters the container only
 * when rendering succeeds. Load errors and a dislike choice clear the container and request again
 * after 10000 ms, and onDestroy releases the ad and the loader, so no further load is made.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galrovel.helper.GalrovelLogger;

import java.util.List;

public class GalrovelBannerAds {

    /**
     * Set only inside onCreate's UI task, so logging from ShowBanner or HideBanner before that
     * task runs uses a null tag.
     */
    private static String TAG;

    /**
     * Full-width, wrap-content frame anchored at bottom centre; it holds the one rendered ad view,
     * if any.
     */
    private static FrameLayout bannerContainer;

    private static TTAdNative ttAdNative;

    private static TTAppDownloadListener ttAppDownloadListener;
    private static TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback;
    private static TTAdNative.NativeExpressAdListener nativeExpressAdListener;
    private static TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener;

    /**
     * The ad last handed over by onNativeExpressAdLoad, kept so onDestroy can destroy it.
     */
    private static TTNativeExpressAd ttNativeExpressAd;

    /**
     * Set by ShowBanner and cleared nowhere, not by HideBanner and not by onDestroy.
     */
    private static boolean isShow;

    /**
     * Runs in one UI task whose order the other methods rely on: the callbacks first, then the
     * container, then ttAdNative. Load paths and callbacks test ttAdNative for null before they
     * touch the container.
     */
    public static void onCreate(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TAG = "Galrovel Ads GalrovelBannerAds > ";

                SetBannerListener(activity);

                bannerContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
                // addContentView lays the frame over the existing content view instead of
                // replacing it, so the banner overlaps what is already shown.
                activity.addContentView(bannerContainer, layoutParams);

                ttAdNative = InitializationMediationAds.GetTTAdManager().createAdNative(activity);

                // isShow is only set by ShowBanner, so a banner is loaded here only if ShowBanner
                // ran before this task (its own load was dropped, as ttAdNative was still null).
                if(isShow) {
                    LoadBanner(activity, 1L);
                }
            }
        });
    }

    /**
     * Builds the callback objects once; they capture this activity, so every reload they start
     * goes through that same activity.
     */
    private static void SetBannerListener(final Activity activity) {

        nativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                GalrovelLogger.LogDebug(TAG, "Banner 加载失败：" + code + "，" + message);
                // A load still in flight at onDestroy finds no ttAdNative and stops here.
                if (ttAdNative == null)
                    return;
                bannerContainer.removeAllViews();
                // Requests again after 10000 ms; this repeats for every failure with no count
                // limit, as long as ttAdNative is set.
                LoadBanner(activity, 10000L);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0 || ttAdNative == null)
                    return;
                // Only the first ad is used, matching the single ad LoadBanner asks for with
                // setAdCount(1).
                ttNativeExpressAd = list.get(0);
                // 30 * 1000 = 30000 is the value passed to the SDK's slide interval for this ad.
                ttNativeExpressAd.setSlideIntervalTime(30 * 1000);

                // Listeners are bound before render(), because the view reaches the container only
                // through onRenderSuccess.
                bindAdListener(activity, ttNativeExpressAd);
                ttNativeExpressAd.render();
            }
        };

        expressAdInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                GalrovelLogger.LogDebug(TAG, "Banner 点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                GalrovelLogger.LogDebug(TAG, "Banner 展示");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // A render failure is only logged: the container keeps what it showed and no
                // reload is scheduled.
                GalrovelLogger.LogDebug(TAG, "Banner 渲染失败：" + message + "，" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                GalrovelLogger.LogDebug(TAG, "Banner 渲染成功 展示");
                // Clearing first leaves exactly one ad view in the container after each successful
                // render.
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);
            }
        };

        dislikeInteractionCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                GalrovelLogger.LogDebug(TAG, "Banner 用户不喜欢移除广告");
                // The disliked ad's view goes at once, and a new ad is requested 10000 ms later.
                bannerContainer.removeAllViews();
                LoadBanner(activity, 10000L);
            }

            @Override
            public void onCancel() {
                GalrovelLogger.LogDebug(TAG, "Banner 用户点击取消");
            }

            @Override
            public void onRefuse() {

            }
        };

        ttAppDownloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                GalrovelLogger.LogDebug(TAG, "Banner 开始下载");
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
     * Every ad gets the interaction and dislike callbacks; only ads whose interaction type equals
     * the SDK's download type also get the download listener.
     */
    private static void bindAdListener(Activity activity, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(expressAdInteractionListener);

        bindDislike(activity, ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(ttAppDownloadListener);
    }

    private static void bindDislike(Activity activity, TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, dislikeInteractionCallback);
    }

    /**
     * The Handler is created inside a UI-thread task, so it binds to the main looper and the
     * delayed load also runs there. A 1 ms delay only defers the load past the current task, while
     * 10000 ms spaces out retries.
     */
    private static void LoadBanner(final Activity activity, final Long delayMillis) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Loads made before onCreate has created ttAdNative, or after onDestroy has
                        // cleared it, are dropped silently, with no retry.
                        if (ttAdNative != null) {
                            // The old ad view is removed before the request, so the banner area
                            // stays empty until the new ad renders.
                            bannerContainer.removeAllViews();

                            // One express banner at an accepted size of 320 x 50, with an image
                            // size of 640 x 320, under bannerAdsKey.
                            AdSlot adSlot = new AdSlot.Builder()
                                    .setCodeId(GalrovelIEvnValues.bannerAdsKey)
                                    .setAdCount(1)
                                    .setExpressViewAcceptedSize(320, 50)
                                    .setImageAcceptedSize(640, 320)
                                    .build();

                            ttAdNative.loadBannerExpressAd(adSlot, nativeExpressAdListener);
                        }
                    }
                }, delayMillis);
            }
        });
    }

    /**
     * Each call starts another load even when a banner is already shown, so the current view is
     * cleared and replaced.
     */
    public static void ShowBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GalrovelLogger.LogDebug(TAG, "Banner 准备展示");

                isShow = true;
                LoadBanner(activity, 1L);
            }
        });
    }

    /**
     * Only empties the container: the stored ad and isShow remain, and a load already posted or a
     * later ShowBanner puts a view back.
     */
    public static void HideBanner(Activity activity) {
        GalrovelLogger.LogDebug(TAG, "隐藏:");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After onDestroy both ttAdNative and bannerContainer are null, so this check also
                // keeps removeAllViews off a null container.
                if (ttAdNative != null)
                    bannerContainer.removeAllViews();
            }
        });
    }

    /**
     * Destroys the banner and lets go of the activity: reloads still posted and loads still in
     * flight find no ttAdNative and stop. isShow stays, so the next onCreate loads a banner again.
     */
    public static void onDestroy() {
        // destroy() must come before the reference is cleared, because the class keeps no other
        // handle to this ad.
        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.destroy();
        }
        ttNativeExpressAd = null;
        ttAdNative = null;
        bannerContainer = null;
        nativeExpressAdListener = null;
        dislikeInteractionCallback = null;
    }
}
