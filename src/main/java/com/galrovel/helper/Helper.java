package com.galrovel.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.galrovel.helper.Application.GameApplication;

/**
 * Process-wide values: the channel id from the manifest and the network state.
 */
public class Helper {
    private static String TAG = "Galrovel Helper";
    /**
     * The channel id that the manifest gives as the application's meta-data "Channel_ID".
     */
    public static String ChannelID;

    /**
     * On NameNotFoundException ChannelID keeps whatever value it had; a missing key gives null.
     */
    public static void SetChannelID(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            ChannelID = applicationInfo.metaData.getString("Channel_ID");
            Log.d(TAG, "Channel_ID：" + ChannelID);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Channel_ID 读取失败", e);
        }
    }

    /**
     * Reads the network state through GameApplication.application, so it needs the application to
     * have started.
     */
    public static boolean isNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) GameApplication.application
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, as does a network that is not yet
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
