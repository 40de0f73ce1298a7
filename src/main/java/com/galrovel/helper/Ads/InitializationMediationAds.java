/*
 * Single front for the three ad helpers. onCreate gets the SDK's ad manager and starts the banner,
 * interstitial and reward video helpers in one UI-thread task. The other methods pass show, hide,
 * availability and lifecycle calls on to those helpers.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galrovel.helper.GalrovelLogger;

public class InitializationMediationAds {
    private static String TAG = "Galrovel InitializationMediationAds";

    public static void onCreate(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GalrovelLogger.LogDebug(TAG, "Initialization MediationAds 准备初始化");
                // Fetched once before the helpers start, which each fetch it again through
                // GetTTAdManager to create their loaders.
                TTAdSdk.getAdManager();
                // This runs on the UI thread, so each helper's runOnUiThread call carries out its
                // setup immediately, in this order.
                GalrovelBannerAds.onCreate(activity);
                GalrovelInterstitialAds.onCreate(activity);
                GalrovelMediationAds.onCreate(activity);
            }
        });
    }

    public static TTAdManager GetTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static void ShowBannerAds(Activity activity) {
        GalrovelBannerAds.ShowBanner(activity);
    }

    public static void HideBanner(Activity activity) {
        GalrovelBannerAds.HideBanner(activity);
    }

    public static void ShowInterstitialAds(Activity activity) {
        GalrovelInterstitialAds.ShowInterstitial(activity);
    }

    /**
     * The activity argument is ignored; the result is the interstitial helper's cache flag.
     */
    public static boolean InterstitialAdAvilable(Activity activity) {
        return GalrovelInterstitialAds.InterstitialAdAvilable();
    }

    public static void ShowRewardVideoAds(Activity activity) {
        GalrovelMediationAds.ShowRewardVideo(activity);
    }

    public static boolean RewardVideoIsAvailable(Activity activity) {
        return GalrovelMediationAds.RewardVideoIsAvailable();
    }

    public static void ShowTestSuitAds(Activity activity) {
        GalrovelTestSuitAds.ShowTestSuitAds(activity);
    }

    /**
     * Only the banner holds an ad it destroys; every helper lets go of its ad loader, so pending
     * reloads and error retries stop.
     */
    public static void onDestroy() {
        GalrovelBannerAds.onDestroy();
        GalrovelInterstitialAds.onDestroy();
        GalrovelMediationAds.onDestroy();
    }

    /**
     * Only the reward video helper receives pause and resume, and both of its handlers are empty.
     */
    public static void onPause() {
        GalrovelMediationAds.onPause();
    }

    public static void onResume() {
        GalrovelMediationAds.onResume();
    }

    public static void onBackPressed() {
        GalrovelInterstitialAds.onBackPressed();
        GalrovelMediationAds.onBackPressed();
    }
}
