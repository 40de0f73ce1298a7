package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's banner ad (the real SDK is not served by any registry): render draws a
 * plain banner whose close control is the player's dislike; destroy takes the banner off screen.
 */
public class TTNativeExpressAd extends StandInAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    /** The stand-in holds one banner, so there is nothing to rotate. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        // Close reports dislike choice 0 at once, where the SDK first shows a dislike dialog.
        view = adView(context, "Ad " + adSlot.codeId, Color.rgb(21, 101, 192), "Close", new View.OnClickListener() {
            @Override
            public void onClick(View control) {
                dislikeCallback.onSelected(0, "Close");
            }
        });
        interactionListener.onRenderSuccess(view, adSlot.expressViewWidth, adSlot.expressViewHeight);
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
