// Plain stand-in for the ad SDK's internal type ab, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

/** The ad's layout: the orientation it wants. */
public class ab {

    public enum Orientation {
        PORTRAIT, LANDSCAPE, UNSPECIFIED
    }

    private final Orientation orientation;

    public ab(Orientation orientation) {
        this.orientation = orientation;
    }

    public Orientation f() {
        return orientation;
    }
}
