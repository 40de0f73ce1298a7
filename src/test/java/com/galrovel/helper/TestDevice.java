package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * What the tests do to the device: take its network away and give it back, and let time pass.
 */
final class TestDevice {
    /**
     * The network that was active when the device went offline, given back when it comes online.
     */
    private static NetworkInfo connectedNetwork;

    static void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connected) {
            // Saved only on going offline; setConnected(true) with nothing saved sets null and
            // leaves the device offline.
            connectedNetwork = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(connected ? connectedNetwork : null);
    }

    /** Lets the main looper run what falls due within the given time. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
