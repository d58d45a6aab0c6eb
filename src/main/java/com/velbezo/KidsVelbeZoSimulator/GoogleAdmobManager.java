/*
 * Keeps at most one interstitial and one rewarded ad ready. The constructor starts both loads.
 * Each load callback stores its ad and attaches a dismissal callback from `nextOnClose`, which
 * loads the same format again. The show methods take the ad out of its field before showing it, so
 * `isInterstitialLoaded` and `isRewardedVideoAdLoaded` report false until the reload finishes. The
 * show methods dereference the field directly, so they are meant to be called only after the
 * matching check returns true.
 */
package com.velbezo.KidsVelbeZoSimulator;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps one interstitial and one rewarded ad loaded. A shown ad is used up, and the next one is
 * requested when it is closed.
 */
public class GoogleAdmobManager {
    private static final String TAG = "GoogleAdmobManager";
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    public GoogleAdmobManager(Activity activity) {
        CacheAdMobInterstitial(activity);
        cacheRewardedVideoAd(activity);
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd != null;
    }

    public boolean isRewardedVideoAdLoaded() {
        return rewardedAd != null;
    }

    public void CacheAdMobInterstitial(final Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Attached at load time, so every shown interstitial reloads an
                        // interstitial when it is closed.
                        ad.setFullScreenContentCallback(nextOnClose(activity, false));
                    }
                });
    }

    public void cacheRewardedVideoAd(final Activity activity) {
        RewardedAd.load(activity, activity.getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        // The same for rewarded ads; true selects the rewarded reload in
                        // nextOnClose.
                        ad.setFullScreenContentCallback(nextOnClose(activity, true));
                    }
                });
    }

    public void showInterstitial(Activity activity) {
        InterstitialAd ad = interstitialAd;
        // The field is cleared before show, so a second call before the reload finds no ad.
        interstitialAd = null;
        ad.show(activity);
    }

    public void ShowRewardedVideo(Activity activity) {
        RewardedAd ad = rewardedAd;
        // Same single-use rule as the interstitial.
        rewardedAd = null;
        ad.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem reward) {
                // Logged under TAG with the amount and then the type; AdsTest counts these lines,
                // for example "Reward earned: 1 reward".
                Log.d(TAG, "Reward earned: " + reward.getAmount() + " " + reward.getType());
            }
        });
    }

    /**
     * Captures the activity given at load time, and the flag chooses which cache method runs on
     * dismissal.
     */
    private FullScreenContentCallback nextOnClose(final Activity activity, final boolean rewarded) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (rewarded) {
                    cacheRewardedVideoAd(activity);
                } else {
                    CacheAdMobInterstitial(activity);
                }
            }
        };
    }
}
