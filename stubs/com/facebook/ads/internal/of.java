// Plain stand-in for the ad SDK's internal type of, written from its callers (RewardedVideoHostView, f).
package com.facebook.ads.internal;

/** Told when the impression tracker (f) records the impression. */
public interface of {
    void a();
}
