// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): only what the ad managers call.
// A native ad of Google's test ads, headline and call to action.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Test Ad";
    }

    public String getCallToAction() {
        return "Install";
    }

    @Override
    public String toString() {
        return "native ad " + adUnitId;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
