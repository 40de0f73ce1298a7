package com.galrovel.helper.Application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galrovel.helper.Helper;

public class GameApplication extends Application {

    /**
     * GameApplication sets the channel ID and starts the ad SDK once per process, before any
     * activity such as GalrovelSplashAds asks for an ad native.
     */
    private static String TAG = "Galrovel GameApplication";
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG,"gameApplication:--------------onCreate():\n");
        // Stored statically so code without a Context can reach the Application after onCreate; it
        // stays null before that.
        application = this;

        //设置 Channel_ID
        Helper.SetChannelID(this);

        //初始化sdk
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(false)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build();

        // Init must finish before GalrovelSplashAds.onCreate calls TTAdSdk.getAdManager().
        TTAdSdk.init(this,config);
    }

    @Override
    protected void attachBaseContext(Context base) {
        //解除应用65535方法限制
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, once a base context exists, and before onCreate, so
        // classes in secondary dex files load before the SDK starts.
        MultiDex.install(this);
    }
}
