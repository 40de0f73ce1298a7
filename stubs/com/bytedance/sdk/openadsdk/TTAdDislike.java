package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's dislike types (the real SDK is not served by any registry).
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
