/*
 * Constants the ad helpers read: a log tag, an app id and ad unit codes.
 */
package com.galrovel.helper.Ads;

public interface GalrovelIEvnValues {
    String TAG = "Galrovel Ads";
    String appId = "YOUR_APP_ID";
    String splashAdsKey = "887411002";

    String bannerAdsKey = "945664639";
    String mediationAdsKey = "945664643";
    String interstitialAdsKey = "945664640";
    String nativeAdsKey = "";

}
