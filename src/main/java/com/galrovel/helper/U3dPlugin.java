package com.galrovel.helper;

import com.unity3d.player.UnityPlayer;

/**
 * Bridge to the game's scripts: each callback is sent to one game object, with the method's own
 * name and the value as text.
 */
public class U3dPlugin {
    /**
     * UnityPlayer delivers to the game object of this name, so the game's object must carry it.
     */
    private static final String GameObjectName = "GalrovelHelper";

    /**
     * Set by the game once the player has granted the permissions it asks for.
     */
    public static boolean IsPermissionsAllow = false;

    /**
     * Each method passes its own name as the receiving method, so a rename here must be matched in
     * the game.
     */
    public static void Android_AuthenticatedCallBack(String data) {
        UnityPlayer.UnitySendMessage(GameObjectName, "Android_AuthenticatedCallBack", data);
    }

    public static void Android_InterstitialFinishedAdsCallBack(boolean isFinished) {
        // Sent as the text "true" or "false".
        UnityPlayer.UnitySendMessage(GameObjectName, "Android_InterstitialFinishedAdsCallBack", String.valueOf(isFinished));
    }

    public static void Android_RewardVideoFinishedAdsCallBack(boolean isFinished) {
        UnityPlayer.UnitySendMessage(GameObjectName, "Android_RewardVideoFinishedAdsCallBack", String.valueOf(isFinished));
    }

    public static void Android_RewardVideoCloseFinishedAdsCallBack(boolean isFinished) {
        UnityPlayer.UnitySendMessage(GameObjectName, "Android_RewardVideoCloseFinishedAdsCallBack", String.valueOf(isFinished));
    }
}
