/*
 * Tests the start of the app: the application object, the channel id, and the splash activity. The
 * splash must finish and start UnityPlayerActivity exactly once, whether its countdown ends, the
 * skip is clicked, the load fails or the ad arrives after the game has opened.
 */
package com.galrovel.helper;

import static com.galrovel.helper.TestDevice.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galrovel.helper.Ads.GalrovelSplashAds;
import com.galrovel.helper.Application.GameApplication;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void applicationKeepsChannelAndStartsAdSdk() {
        // The application start keeps the Robolectric application in GameApplication.application,
        // reads the channel id from the manifest and starts the ad SDK.
        assertSame(application, GameApplication.application);
        assertEquals("galrovel", Helper.ChannelID);
        assertNotNull(TTAdSdk.getAdManager());
    }

    @Test
    public void splashShowsAdThenOpensGameWhenCountdownEnds() {
        GalrovelSplashAds splash = launch();
        // idleFor(0) lets the posted splash load answer, which puts one ad view in the container.
        // The game opens only after the 3000 ms countdown.
        idleFor(0);
        assertEquals(1, splashContainer(splash).getChildCount());
        assertFalse(splash.isFinishing());

        idleFor(3000);
        assertGameOpened(splash);
    }

    @Test
    public void splashSkipOpensGame() {
        GalrovelSplashAds splash = launch();
        idleFor(0);
        ((ViewGroup) splashContainer(splash).getChildAt(0)).getChildAt(1).performClick();
        assertGameOpened(splash);
    }

    @Test
    public void splashLoadErrorOpensGame() {
        TestDevice.setConnected(false);
        GalrovelSplashAds splash = launch();
        idleFor(0);
        // Offline, the load error opens the game without an ad ever being added.
        assertEquals(0, splashContainer(splash).getChildCount());
        assertGameOpened(splash);
    }

    @Test
    public void splashLoadedAfterTheGameOpenedOpensItNoMore() {
        // create() alone builds the splash, and the game is started and the splash finished before
        // its load answers. The late answer must not start the game a second time.
        GalrovelSplashAds splash = Robolectric.buildActivity(GalrovelSplashAds.class).create().get();
        splash.startActivity(new Intent(splash, UnityPlayerActivity.class));
        splash.finish();
        idleFor(3000);
        assertGameOpened(splash);
    }

    private GalrovelSplashAds launch() {
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(GalrovelSplashAds.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(GalrovelSplashAds.class, launcher).setup().get();
    }

    private static ViewGroup splashContainer(GalrovelSplashAds splash) {
        return splash.findViewById(R.id.splash_container);
    }

    private void assertGameOpened(GalrovelSplashAds splash) {
        assertTrue(splash.isFinishing());
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so null here proves only one activity
        // was started.
        assertNull(shadowOf(application).getNextStartedActivity());
    }
}
