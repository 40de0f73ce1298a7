package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point (the real SDK is not served by any registry): until init
 * runs there is no ad manager.
 */
public class TTAdSdk {
    private static TTAdManager adManager;

    /**
     * Context and config are ignored; the real SDK reads them.
     */
    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
