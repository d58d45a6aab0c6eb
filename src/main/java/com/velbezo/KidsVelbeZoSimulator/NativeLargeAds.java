/*
 * Loads one native ad and lays it over the bottom of the activity's content, full width.
 * `showNativeAd` inflates the `native_ad` layout, fills in the headline and button text, and
 * registers both views on the `NativeAdView`. It first removes any earlier view, so repeated calls
 * leave a single copy. If no ad has loaded yet, it only starts a load and shows nothing until it
 * is called again.
 */
package com.velbezo.KidsVelbeZoSimulator;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** A native ad shown over the bottom of the game's view. */
public class NativeLargeAds {
    private final Activity activity;
    /**
     * Kept after showing, so each showNativeAd reuses the same ad until a load replaces it.
     */
    private NativeAd nativeAd;
    private NativeAdView adView;

    public NativeLargeAds(Activity activity) {
        this.activity = activity;
    }

    public void loadNativeAd() {
        new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        nativeAd = ad;
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void showNativeAd() {
        if (nativeAd == null) {
            loadNativeAd();
            return;
        }
        // Removes the previous view so stacked copies do not build up.
        removeNativeAdView();
        adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad, null);
        TextView headline = adView.findViewById(R.id.ad_headline);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(nativeAd.getHeadline());
        callToAction.setText(nativeAd.getCallToAction());
        // Tells the ad view which child views are the headline and the call to action before the
        // ad is attached.
        adView.setHeadlineView(headline);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);
        // addContentView layers the ad over the game's view, and the gravity pins it to the
        // bottom.
        activity.addContentView(adView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void removeNativeAdView() {
        // getParent is null if the view was never added or was already removed, so a call before
        // any show, or a second call, does nothing.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
