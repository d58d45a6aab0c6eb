// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): only what the ad managers call.
// What the interstitial, rewarded and app-open formats share here: a show is logged (tag MobileAds) and
// reported through the callback as shown, then at once as dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

public abstract class FullScreenAd {
    private final String format;
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        show(activity, () -> { });
    }

    protected void show(Activity activity, Runnable whileShown) {
        Log.i("MobileAds", format + " shown: " + adUnitId);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        whileShown.run();
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
