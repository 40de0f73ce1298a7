/*
 * Shows, on the UI thread, a list dialog titled with GalrovelIEvnValues.TAG whose items name the
 * banner, interstitial and reward-video slot ids. Picking an item calls the matching
 * InitializationMediationAds show method with the same activity.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galrovel.helper.GalrovelLogger;

/**
 * A dialog for trying the ad formats by hand: each lists its slot id, and choosing one shows it.
 */
public class GalrovelTestSuitAds {
    private static String TAG = "Galrovel Ads GalrovelTestSuitAds >";

    public static void ShowTestSuitAds(final Activity activity) {
        // runOnUiThread runs the body at once on the UI thread and posts it from any other thread,
        // so the game may call this from its own thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GalrovelLogger.LogDebug(TAG, "Test suit 展示");
                String[] items = {
                        "Banner " + GalrovelIEvnValues.bannerAdsKey,
                        "Interstitial " + GalrovelIEvnValues.interstitialAdsKey,
                        "Reward video " + GalrovelIEvnValues.mediationAdsKey
                };
                new AlertDialog.Builder(activity)
                        .setTitle(GalrovelIEvnValues.TAG)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index of the picked item, so these branches must
                                // follow the order of items: 0 is the banner, 1 the interstitial,
                                // and anything else the reward video.
                                if (which == 0) {
                                    InitializationMediationAds.ShowBannerAds(activity);
                                } else if (which == 1) {
                                    InitializationMediationAds.ShowInterstitialAds(activity);
                                } else {
                                    InitializationMediationAds.ShowRewardVideoAds(activity);
                                }
                            }
                        })
                        .show();
            }
        });
    }
}
