package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's constants (the real SDK is not served by any registry).
 */
public interface TTAdConstant {
    /** An ad whose click downloads an app. */
    int INTERACTION_TYPE_DOWNLOAD = 4;
    /** An ad whose click opens a page: every ad of the stand-in is one. */
    int INTERACTION_TYPE_BROWSER = 2;
}
