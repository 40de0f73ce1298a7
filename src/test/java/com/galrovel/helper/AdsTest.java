package com.galrovel.helper;

import static com.galrovel.helper.TestDevice.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrovel.helper.Ads.GalrovelBannerAds;
import com.galrovel.helper.Ads.GalrovelInterstitialAds;
import com.galrovel.helper.Ads.GalrovelMediationAds;
import com.galrovel.helper.Ads.InitializationMediationAds;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Each callback as UnityPlayer.messages records it: game object, then method name, then the
     * value in brackets.
     */
    private static final String REWARD_TRUE = "GalrovelHelper.Android_RewardVideoFinishedAdsCallBack(true)";
    private static final String REWARD_FALSE = "GalrovelHelper.Android_RewardVideoFinishedAdsCallBack(false)";
    private static final String REWARD_CLOSE = "GalrovelHelper.Android_RewardVideoCloseFinishedAdsCallBack(true)";

    private Activity game;

    /** The helpers keep their state in statics, which a new process starts without. */
    @Before
    public void startGame() throws IllegalAccessException {
        // Sets every static field of the three helpers to false if it is boolean, otherwise to
        // null. A static of another primitive type would make set throw, as would a static final
        // field.
        for (Class<?> helper : new Class<?>[]{GalrovelBannerAds.class, GalrovelInterstitialAds.class, GalrovelMediationAds.class}) {
            for (Field field : helper.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
        UnityPlayer.messages.clear();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private FrameLayout bannerContainer() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // The container is taken as the content view's last child, so nothing may be added to
        // content after it.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void adsStartLoadsInterstitialAndRewardButNoBanner() {
        InitializationMediationAds.onCreate(game);
        assertFalse(InitializationMediationAds.InterstitialAdAvilable(game));
        assertFalse(InitializationMediationAds.RewardVideoIsAvailable(game));

        idleFor(100);
        assertTrue(InitializationMediationAds.InterstitialAdAvilable(game));
        assertTrue(InitializationMediationAds.RewardVideoIsAvailable(game));
        // onCreate places an empty container at bottom centre but loads no banner.
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) bannerContainer().getLayoutParams()).gravity);
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void bannerShowsAndHides() {
        InitializationMediationAds.onCreate(game);
        InitializationMediationAds.ShowBannerAds(game);
        idleFor(1);
        assertEquals(1, bannerContainer().getChildCount());

        InitializationMediationAds.HideBanner(game);
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void bannerReloadsTenSecondsAfterLoadErrorOrDislike() {
        // Offline, the banner load posted by ShowBannerAds fails at idleFor(1), and the network is
        // back before the retry. The banner then comes 10000 ms after the error, not at 9999.
        TestDevice.setConnected(false);
        InitializationMediationAds.onCreate(game);
        InitializationMediationAds.ShowBannerAds(game);
        idleFor(1);
        TestDevice.setConnected(true);
        idleFor(9999);
        assertEquals(0, bannerContainer().getChildCount());
        idleFor(1);
        assertEquals(1, bannerContainer().getChildCount());

        ViewGroup banner = (ViewGroup) bannerContainer().getChildAt(0);
        banner.getChildAt(1).performClick();
        assertEquals(0, bannerContainer().getChildCount());
        idleFor(9999);
        assertEquals(0, bannerContainer().getChildCount());
        idleFor(1);
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void showBannerBeforeAdsStartGetsBannerOnceTheyDo() {
        // A banner asked for before ads start is kept and loaded once onCreate runs.
        InitializationMediationAds.ShowBannerAds(game);
        idleFor(1);
        InitializationMediationAds.onCreate(game);
        idleFor(1);
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void interstitialShowsReportsCloseAndReloads() {
        InitializationMediationAds.onCreate(game);
        idleFor(100);
        InitializationMediationAds.ShowInterstitialAds(game);
        idleFor(0);
        // Showing sends one finished callback with true. The shown ad is used up until the reload
        // posted with it answers within 100 ms.
        assertEquals(Arrays.asList("GalrovelHelper.Android_InterstitialFinishedAdsCallBack(true)"), UnityPlayer.messages);
        assertFalse(InitializationMediationAds.InterstitialAdAvilable(game));

        idleFor(100);
        assertTrue(InitializationMediationAds.InterstitialAdAvilable(game));
    }

    @Test
    public void rewardVideoRewardsThenWhenNoneIsReadyDeniesClosesAndReloads() {
        InitializationMediationAds.onCreate(game);
        idleFor(100);
        InitializationMediationAds.ShowRewardVideoAds(game);
        idleFor(0);
        assertEquals(Arrays.asList(REWARD_TRUE, REWARD_CLOSE), UnityPlayer.messages);
        assertFalse(InitializationMediationAds.RewardVideoIsAvailable(game));

        // With no reward video ready, the refusal and the close callback come at once, without
        // idling, and a new video is ready within 10000 ms.
        InitializationMediationAds.ShowRewardVideoAds(game);
        assertEquals(Arrays.asList(REWARD_TRUE, REWARD_CLOSE, REWARD_FALSE, REWARD_CLOSE), UnityPlayer.messages);
        idleFor(10000);
        assertTrue(InitializationMediationAds.RewardVideoIsAvailable(game));
    }

    @Test
    public void testSuitListsFormatsAndShowsTheChosenOne() {
        InitializationMediationAds.onCreate(game);
        idleFor(100);
        InitializationMediationAds.ShowTestSuitAds(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The items list the formats in the order the dialog's click handler maps them, each with
        // its slot id, so item 2 is the reward video.
        assertEquals(Arrays.asList("Banner 945664639", "Interstitial 945664640", "Reward video 945664643"),
                Arrays.asList(shadowOf(dialog).getItems()));

        shadowOf(dialog).clickOnItem(2);
        idleFor(0);
        assertEquals(Arrays.asList(REWARD_TRUE, REWARD_CLOSE), UnityPlayer.messages);
    }

    @Test
    public void lifecycleKeepsBannerUntilDestroy() {
        InitializationMediationAds.onCreate(game);
        InitializationMediationAds.ShowBannerAds(game);
        idleFor(1);
        InitializationMediationAds.onPause();
        InitializationMediationAds.onResume();
        InitializationMediationAds.onBackPressed();
        assertEquals(1, bannerContainer().getChildCount());

        // onPause, onResume and onBackPressed leave the banner in place; only onDestroy takes it
        // down.
        InitializationMediationAds.onDestroy();
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void destroyStopsPendingReloadsAndRetries() {
        TestDevice.setConnected(false);
        InitializationMediationAds.onCreate(game);
        InitializationMediationAds.ShowBannerAds(game);
        idleFor(100);
        // onDestroy comes while the failed loads wait for their retries. With the network back and
        // 10000 ms passed nothing loads, so destroy must cancel them.
        InitializationMediationAds.onDestroy();
        TestDevice.setConnected(true);
        idleFor(10000);
        assertEquals(0, bannerContainer().getChildCount());
        assertFalse(InitializationMediationAds.InterstitialAdAvilable(game));
        assertFalse(InitializationMediationAds.RewardVideoIsAvailable(game));
    }
}
