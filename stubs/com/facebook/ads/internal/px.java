// Plain stand-in for the ad SDK's internal type px, written from its callers (ld).
package com.facebook.ads.internal;

/** Event names a rewarded-video ad reports to its listener; a() is the name. */
public enum px {
    REWARDED_VIDEO_AD_CLICK,
    REWARDED_VIDEO_IMPRESSION,
    REWARDED_VIDEO_COMPLETE,
    REWARDED_VIDEO_END_ACTIVITY,
    REWARDED_VIDEO_ERROR,
    REWARD_SERVER_SUCCESS,
    REWARD_SERVER_FAILED;

    public String a() {
        return name();
    }
}
