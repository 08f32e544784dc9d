// Plain stand-in for the ad SDK's ad data preparation, written from its callers
// (RewardedVideoHostView).
package com.facebook.ads.internal;

/** Prepares the ad data for the ad's view; in this stand-in the view takes it as it is. */
public final class AdDataPreparer {

    private AdDataPreparer() {
    }

    public static AdData prepare(AdData adData) {
        return adData;
    }
}
