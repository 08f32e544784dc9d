// Plain stand-in for the ad SDK's internal type oy, written from its callers (ld, qi, qk).
package com.facebook.ads.internal;

/** Event: playback completed, at a position of a duration (ms). Subscribers: oz. */
public class oy {

    public oy(int position, int duration) {
    }
}
