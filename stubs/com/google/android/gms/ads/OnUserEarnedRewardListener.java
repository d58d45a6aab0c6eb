// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): only what the ad managers call.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
