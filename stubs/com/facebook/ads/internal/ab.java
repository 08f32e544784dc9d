// Plain stand-in for the ad SDK's internal type ab, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

/** The ad's layout: the orientation it wants. */
public class ab {

    public enum a_2 {
        PORTRAIT, LANDSCAPE, UNSPECIFIED
    }

    private final a_2 a;

    public ab(a_2 orientation) {
        this.a = orientation;
    }

    public a_2 f() {
        return a;
    }
}
