/*
 * Shows an app-open ad each time the app comes back to the foreground after launch, by listening
 * to the lifecycle of every activity in the application. The constructor registers the listener
 * and starts a load, and `fetchAd` stores each loaded ad in `appOpenAd`. `showAdIfAvailable` takes
 * that ad out before showing it, so each ad is shown at most once, and the dismissal callback
 * loads the next one. It shares state with other code only through SharedPreferences flags:
 * `openAdShow` and `isOpenAdOpen` in the AppActivity prefs file, and `isOpenAdmoreapp` in a file
 * of its own.
 */
package com.velbezo.KidsVelbeZoSimulator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad when the app comes back to the foreground, as the flags in
 * Cocos2dxPrefsFile allow: openAdShow allows it, isOpenAdOpen is true while the ad is on screen,
 * and a return from the more-apps store page (isOpenAdmoreapp) shows none and clears that flag.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final SharedPreferences prefs;
    /**
     * Replaced on every start, so loads and shows use the activity that is now visible.
     */
    private Activity currentActivity;
    private AppOpenAd appOpenAd;
    /**
     * Counts activities between onStart and onStop, so zero means the app is in the background.
     * For example, one activity gives 1, stopping it gives 0, and restarting it goes from 0 back
     * to 1 and triggers a show.
     */
    private int startedActivities;
    /**
     * Stays false until the first start has been seen, so the launch itself shows no ad.
     */
    private boolean launched;

    public AppOpenManager(Activity activity) {
        currentActivity = activity;
        prefs = activity.getSharedPreferences(AppActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        // Starts loading now so that an ad may be ready by the first return.
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(currentActivity, currentActivity.getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    private void showAdIfAvailable() {
        // This flag lives in its own prefs file named isOpenAdmoreapp, not in the AppActivity
        // file.
        SharedPreferences moreApps = currentActivity.getSharedPreferences("isOpenAdmoreapp", Context.MODE_PRIVATE);
        if (moreApps.getBoolean("isOpenAdmoreapp", false)) {
            // Cleared so that only one return is skipped; the next return can show an ad again.
            moreApps.edit().putBoolean("isOpenAdmoreapp", false).apply();
            return;
        }
        // openAdShow defaults to false, so nothing shows until it has been written true;
        // isOpenAdOpen true means an ad is already on screen.
        if (!prefs.getBoolean("openAdShow", false) || prefs.getBoolean("isOpenAdOpen", false)) {
            return;
        }
        if (appOpenAd == null) {
            // With no ad cached, this return shows nothing and only starts a load for the next
            // return.
            fetchAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Cleared before showing so that another foreground event cannot show the same ad twice.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                prefs.edit().putBoolean("isOpenAdOpen", true).apply();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                prefs.edit().putBoolean("isOpenAdOpen", false).apply();
                fetchAd();
            }
        });
        ad.show(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The post-increment compares the old count, so only the 0 to 1 step after launch shows an
        // ad.
        if (startedActivities++ == 0 && launched) {
            showAdIfAvailable();
        }
        launched = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
