/*
 * Robolectric tests that drive AppActivity's static ad entry points and check the outcome by
 * counting "<format> shown" lines logged under the tag MobileAds. A fresh AppActivity is launched
 * before each test. The ad classes on the test classpath answer a load at once and report a show
 * followed by a dismissal within the same call, so counts and flags can be asserted right after
 * each call.
 */
package com.velbezo.KidsVelbeZoSimulator;

import static com.velbezo.KidsVelbeZoSimulator.AppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        // savedTime is static and would otherwise carry an earlier test's time into this one.
        AppActivity.savedTime = null;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /**
     * For example, "interstitial shown: <unit id>" counts for "interstitial" but not for
     * "rewarded".
     */
    private static long shown(String format) {
        return logged("MobileAds").stream().filter(message -> message.startsWith(format + " shown")).count();
    }

    @Test
    public void interstitialShowsAtMostOnceIn45Seconds() {
        // Not ready right after launch, yet the first call shows one ad and the second call shows
        // none.
        assertFalse(AppActivity.isInterstitialReady());
        AppActivity.showInterstitial();
        AppActivity.showInterstitial();
        assertEquals(1, shown("interstitial"));
        assertFalse(AppActivity.isInterstitialReady());

        // Moving savedTime back by 45,000 ms makes the interstitial ready again.
        AppActivity.savedTime = new Date(System.currentTimeMillis() - 45_000);
        assertTrue(AppActivity.isInterstitialReady());
        AppActivity.showInterstitial();
        assertEquals(2, shown("interstitial"));
    }

    @Test
    public void rewardedVideoShowsAndReportsItsReward() {
        AppActivity.ShowRewardedVideo();
        AppActivity.ShowRewardedVideo();
        assertEquals(2, shown("rewarded"));
        // Each show reports one reward, with amount 1 and type "reward".
        assertEquals(2, logged("GoogleAdmobManager").stream().filter("Reward earned: 1 reward"::equals).count());
    }

    @Test
    public void nativeAdShowsOverTheGameAndGoesAway() {
        AppActivity.ShowNativeAds();
        assertEquals("Test Ad", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((Button) activity.findViewById(R.id.ad_call_to_action)).getText().toString());
        AppActivity.RemoveNativeAds();
        assertNull(activity.findViewById(R.id.ad_headline));
    }

    @Test
    public void appOpenAdShowsOnReturnButNotAfterMoreApps() {
        assertEquals(0, shown("app open"));
        // Stop and restart take the started-activity count to zero and back, which is a return to
        // the foreground.
        controller.pause().stop().restart().resume();
        assertEquals(1, shown("app open"));
        SharedPreferences prefs = activity.getSharedPreferences(AppActivity.MY_PREFS_NAME, 0);
        // Back to false because the dismissal follows the show at once.
        assertFalse(prefs.getBoolean("isOpenAdOpen", true));

        SharedPreferences moreApps = activity.getSharedPreferences("isOpenAdmoreapp", 0);
        // With the more-apps flag set, the next return shows no ad and clears the flag.
        moreApps.edit().putBoolean("isOpenAdmoreapp", true).apply();
        controller.pause().stop().restart().resume();
        assertEquals(1, shown("app open"));
        assertFalse(moreApps.getBoolean("isOpenAdmoreapp", true));

        // With openAdShow false, a return shows no ad.
        prefs.edit().putBoolean("openAdShow", false).apply();
        controller.pause().stop().restart().resume();
        assertEquals(1, shown("app open"));
    }
}
