// Plain stand-in for the ad SDK's internal type ka, written from its callers (ld, jz).
package com.facebook.ads.internal;

/** The reward server's answer: a() is true when it was a 2xx. */
public class ka {

    private final boolean a;

    public ka(boolean success) {
        this.a = success;
    }

    public boolean a() {
        return a;
    }
}
