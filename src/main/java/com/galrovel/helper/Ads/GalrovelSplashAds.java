/*
 * Shows a full-screen splash ad and then hands control to UnityPlayerActivity. onCreate inflates
 * the layout, finds the ad container and creates the ad native, then fetchSplashAd builds the
 * listener and requests the ad with a 3000 ms timeout. A load error, a timeout, a null ad or a
 * view that cannot be shown each go straight to onNextGameAction; a shown ad reaches it when the
 * user skips or the countdown ends. onNextGameAction finishes this activity before starting the
 * game, and isFinishing() is what keeps the load callback from starting it twice.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

public class GalrovelSplashAds extends Activity {

    /**
     * Assigned only in fetchSplashAd, before the listener exists, so every listener log uses this
     * value.
     */
    private String TAG;

    private TTAdNative ttAdNative;
    private FrameLayout splashContainer;
    /**
     * Built by SetListener and passed to loadSplashAd, so it must be non-null by the time of that
     * call.
     */
    private TTAdNative.SplashAdListener splashAdListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // If the layout has no view with this id the field stays null, and onSplashAdLoad then
        // skips the ad and starts the game.
        splashContainer = findViewById(R.id.splash_container);
        // Needs TTAdSdk.init to have run first, as GameApplication.onCreate does.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(this);

        fetchSplashAd(this);
    }

    /**
     * 加载开屏广告
     *
     */
    protected void fetchSplashAd(Activity activity){
        TAG = "Galrovel Ads Splsah：";

        // Must come before loadSplashAd, which receives the listener field this call fills.
        SetListener();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setExpressViewAcceptedSize(1080, 1920)
                .build();

        // 超时时间 3000 毫秒
        ttAdNative.loadSplashAd(adSlot, splashAdListener, 3000);
    }

    private void SetListener() {
        //创建开屏广告请求回调
        splashAdListener = new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG,"Splash 加载失败");
                onNextGameAction();
            }

            @Override
            public void onTimeout() {
                Log.e(TAG,"Splash 加载超时");
                onNextGameAction();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d(TAG,"Splash 加载成功");
                if (ttSplashAd == null) {
                    onNextGameAction();
                    return;
                }

                View view = ttSplashAd.getSplashView();
                // All three must hold to show the ad: a view from the SDK, a container, and an
                // activity that has not already finished through an earlier onNextGameAction.
                if (view != null && splashContainer != null && !GalrovelSplashAds.this.isFinishing()) {
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                } else {
                    // A finishing activity has already started the game; no listener is set, so
                    // skip or countdown callbacks cannot start it a second time.
                    if (!GalrovelSplashAds.this.isFinishing()) {
                        onNextGameAction();
                    }
                    return;
                }

                // Registered only after the view is attached, so skip and countdown end are the
                // two routes from a shown ad to the game; clicks and shows only log.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG,"Splash 点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG,"Splash 展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG,"Splash 跳过");
                        onNextGameAction();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG,"Splash 倒计时结束");
                        onNextGameAction();
                    }
                });
                // 下载类广告
                if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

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
                    });
                }
            }
        };


    }

    private void onNextGameAction() {
        // Calling finish first makes isFinishing() true, which the check in onSplashAdLoad relies
        // on; startActivity still works from a finishing activity.
        this.finish();
        Intent intent = new Intent();
        intent.setClass(this,UnityPlayerActivity.class);
        startActivity(intent);
    }
}
