// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): only what the ad managers call.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }
}
