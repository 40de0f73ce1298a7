package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the ad SDK stand-in (the real SDK is not served by any registry): what its ads share.
 * They answer on the main looper, none is a download ad, so a download listener is never called,
 * and their views are a solid block with a label and one control.
 */
abstract class StandInAd {
    final Handler handler = new Handler(Looper.getMainLooper());

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    static View adView(Context context, String label, int color, String control, View.OnClickListener onControl) {
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        view.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(context);
        button.setText(control);
        button.setOnClickListener(onControl);
        view.addView(button);
        return view;
    }
}
