// Plain stand-in for the ad SDK's internal type o, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

/** The ad's unit; a() is its id, which click logs carry. */
public class o {

    private final String id;

    public o(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
