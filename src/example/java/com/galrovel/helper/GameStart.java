/*
 * Runs the whole app in one Robolectric session and prints each step. It launches the launcher
 * activity, lets 3000 ms pass so the splash finishes, then builds the activity the splash started
 * as the game and makes the game's calls on it in turn. After each call that answers through the
 * main looper, pass moves the clock on and prints the new callbacks, and messagesShown keeps its
 * place so each callback is printed once.
 */
package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovel.helper.Ads.InitializationMediationAds;
import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: Robolectric stands for Android and launches the app as Android does, and this plays
 * the part of the game's scripts on the game activity. Not part of the test run; the README gives
 * the command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /**
     * Index of the first entry of UnityPlayer.messages not yet printed. pass moves it up to the
     * list's size, so it relies on the list only growing during the run.
     */
    private int messagesShown;

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        print("application " + application.getClass().getName() + ", channel " + Helper.ChannelID);

        // The launch intent names the manifest's launcher activity, which AppStartTest checks is
        // the splash. pass(0) runs what is already posted, such as the splash ad's load, without
        // moving the clock.
        Activity splash = launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        pass(0);
        print("splash_container holds " + describe(splash.findViewById(R.id.splash_container)));
        pass(3000);
        print("splash finishing: " + splash.isFinishing());
        // Robolectric only records the intent the splash passed to startActivity, and
        // getNextStartedActivity hands it over and removes it. launch then builds that activity as
        // the game.
        Activity game = launch(shadowOf(application).getNextStartedActivity());

        InitializationMediationAds.onCreate(game);
        InitializationMediationAds.ShowBannerAds(game);
        pass(100);
        ViewGroup content = game.findViewById(android.R.id.content);
        // Index 1 relies on the banner container being the content view's second child; AdsTest
        // reaches the same container as the last child.
        print("banner container holds " + describe(content.getChildAt(1)));
        print("InterstitialAdAvilable: " + InitializationMediationAds.InterstitialAdAvilable(game));
        InitializationMediationAds.ShowInterstitialAds(game);
        pass(0);
        print("RewardVideoIsAvailable: " + InitializationMediationAds.RewardVideoIsAvailable(game));
        InitializationMediationAds.ShowRewardVideoAds(game);
        pass(0);
        InitializationMediationAds.HideBanner(game);
        pass(0);
        print("after HideBanner, banner container holds " + describe(content.getChildAt(1)));

        InitializationMediationAds.ShowTestSuitAds(game);
        pass(0);
        // ShowTestSuitAds shows its dialog through runOnUiThread, so after pass(0) it is the
        // latest dialog. It is dismissed before the run goes on.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        print("open dialog: " + shadowOf(dialog).getTitle() + " " + describe(dialog.getListView()));
        dialog.dismiss();

        GalrovelSocialNetworks.onCreate(game);
        GalrovelSocialNetworks.CheckAuthentication("", game);
        pass(0);
        print("GetIsSigin: " + GalrovelSocialNetworks.GetIsSigin());

        InitializationMediationAds.onPause();
        InitializationMediationAds.onResume();
        InitializationMediationAds.onBackPressed();
        InitializationMediationAds.ShowBannerAds(game);
        pass(100);
        print("banner container holds " + describe(content.getChildAt(1)));
        InitializationMediationAds.onDestroy();
        print("after onDestroy, banner container holds " + describe(content.getChildAt(1)));
    }

    /** Starts the activity that the intent names, as Android would. */
    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        print("in front: " + activityClass.getSimpleName());
        return activity;
    }

    /** Lets the main looper run as the given time passes, then prints what reached the game. */
    private void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (; messagesShown < UnityPlayer.messages.size(); messagesShown++) {
            print("game got " + UnityPlayer.messages.get(messagesShown));
        }
    }

    /**
     * Gives a view as nested brackets: a ListView as its adapter's items, a TextView (Button too)
     * as quoted text, and any other view as a ViewGroup of its described children. For example, a
     * group holding TextView "a" and an empty group gives ["a", []]. ListView is checked first
     * because it is also a ViewGroup.
     */
    private static String describe(View view) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            StringBuilder items = new StringBuilder("[");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                items.append(i == 0 ? "" : ", ").append(list.getAdapter().getItem(i));
            }
            return items.append("]").toString();
        }
        if (view instanceof TextView) {
            return "\"" + ((TextView) view).getText() + "\"";
        }
        StringBuilder children = new StringBuilder("[");
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            children.append(i == 0 ? "" : ", ").append(describe(group.getChildAt(i)));
        }
        return children.append("]").toString();
    }

    private static void print(String line) {
        System.out.println("[start] " + line);
    }
}
