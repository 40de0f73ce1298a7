package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player (Unity is a host program, not served by any registry): the game's
 * scripts are not here, so each message sent to them is logged and kept, in the order received.
 */
public class UnityPlayer {
    /** Every message sent, as "gameObject.method(message)". */
    public static final List<String> messages = new ArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String sent = gameObject + "." + method + "(" + message + ")";
        Log.d("Unity", sent);
        messages.add(sent);
    }
}
