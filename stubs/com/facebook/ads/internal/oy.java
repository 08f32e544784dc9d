// Plain stand-in for the ad SDK's internal type oy, written from its callers (ld, qi, qk).
package com.facebook.ads.internal;

/** Event: playback completed, with the position and duration in ms. Subscribers: oz. */
public class oy {

    private final int a;
    private final int b;

    public oy(int position, int duration) {
        this.a = position;
        this.b = duration;
    }

    public int a() {
        return a;
    }

    public int b() {
        return b;
    }
}
