// Plain stand-in for the ad SDK's internal type oz, written from its callers (qi, qk).
package com.facebook.ads.internal;

/** Subscriber to oy (playback completed). */
public abstract class oz extends eu<oy> {

    @Override
    public final Class<oy> b() {
        return oy.class;
    }
}
