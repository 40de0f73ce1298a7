package com.galrovel.helper;

import android.util.Log;

/**
 * Debug logging for the helper classes.
 */
public class GalrovelLogger {

    /**
     * Logs in every build; no flag here turns it off.
     */
    public static void LogDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
