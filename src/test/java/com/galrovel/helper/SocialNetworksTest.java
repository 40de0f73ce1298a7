/*
 * Tests the sign-in helper. CheckAuthentication reports its result to the game as an
 * authentication callback, while the other sign-in calls send nothing and leave the player signed
 * out. createLinkString and GetStringBuilder build the text.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;
import com.galrovel.helper.SocialNetworking.SocialType.AuthenticatedType;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SocialNetworksTest {
    /**
     * Callback text is code, text and failure type joined by commas, as GetStringBuilder builds
     * it; these failures carry 0 and null.
     */
    private static final String FAILURE = "GalrovelHelper.Android_AuthenticatedCallBack(0,null,AuthenticatedFailure)";

    private Activity game;

    @Before
    public void startGame() {
        UnityPlayer.messages.clear();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @After
    public void takePermissionsBack() {
        // IsPermissionsAllow is static, so it is reset after each test to keep the next one from
        // starting with permission granted.
        U3dPlugin.IsPermissionsAllow = false;
    }

    @Test
    public void checkAuthenticationOfflineReportsNoNetwork() {
        TestDevice.setConnected(false);
        GalrovelSocialNetworks.CheckAuthentication("", game);
        assertEquals(Arrays.asList("GalrovelHelper.Android_AuthenticatedCallBack(0,null,AuthenticatedFailureNotNetworking)"),
                UnityPlayer.messages);
    }

    @Test
    public void checkAuthenticationOnlineFailsWithoutPermissionOrSignIn() {
        // Online, the check fails both without permission and with it, since no player has signed
        // in.
        GalrovelSocialNetworks.CheckAuthentication("", game);
        U3dPlugin.IsPermissionsAllow = true;
        GalrovelSocialNetworks.CheckAuthentication("", game);
        assertEquals(Arrays.asList(FAILURE, FAILURE), UnityPlayer.messages);
    }

    @Test
    public void signInStateStaysSignedOut() {
        // None of these calls sends a callback to the game.
        GalrovelSocialNetworks.onCreate(game);
        GalrovelSocialNetworks.Login("", game);
        GalrovelSocialNetworks.SignInOut("");
        GalrovelSocialNetworks.StopThread();
        assertFalse(GalrovelSocialNetworks.GetIsSigin());
        assertFalse(GalrovelSocialNetworks.ExitGame(game));
        GalrovelSocialNetworks.onDestroy(game);
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void queryStrings() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("b", "2");
        params.put("a", "x y");
        // With both flags true, keys come sorted and values URL-encoded, a space becoming +. With
        // both false, keys keep insertion order and values stay raw. An empty map gives an empty
        // string.
        assertEquals("a=x+y&b=2", GalrovelSocialNetworks.createLinkString(params, true, true));
        assertEquals("b=2&a=x y", GalrovelSocialNetworks.createLinkString(params, false, false));
        assertEquals("", GalrovelSocialNetworks.createLinkString(Collections.<String, String>emptyMap(), true, true));
        assertEquals("1,abc,AuthenticatedFailure",
                GalrovelSocialNetworks.GetStringBuilder(1, "abc", AuthenticatedType.AuthenticatedFailure).toString());
    }
}
