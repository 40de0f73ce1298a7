package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad SDK's splash ad (the real SDK is not served by any registry): a plain view
 * with a skip control, and a countdown that ends in onAdTimeOver unless the player skips first.
 */
public class TTSplashAd extends StandInAd {
    private static final long COUNTDOWN_MILLIS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;
    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    TTSplashAd(Context context) {
        view = adView(context, "Splash ad", Color.rgb(46, 125, 50), "Skip", new View.OnClickListener() {
            @Override
            public void onClick(View control) {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        });
        // The countdown starts when the ad is built, not when shown as in the SDK.
        handler.postDelayed(timeOver, COUNTDOWN_MILLIS);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
