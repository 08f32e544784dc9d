// Plain stand-in for the ad SDK's event names, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

/** Event names a rewarded-video ad reports to its listener. */
public enum AdEvent {
    REWARDED_VIDEO_AD_CLICK,
    REWARDED_VIDEO_IMPRESSION,
    REWARDED_VIDEO_COMPLETE,
    REWARDED_VIDEO_END_ACTIVITY,
    REWARDED_VIDEO_ERROR,
    REWARD_SERVER_SUCCESS,
    REWARD_SERVER_FAILED;

    public String getName() {
        return name();
    }
}
