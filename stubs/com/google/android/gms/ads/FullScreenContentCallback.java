// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): only what the ad managers call.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
