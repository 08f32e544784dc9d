// Plain stand-in for the ad SDK's internal type pi, written from its callers (qi, qk).
package com.facebook.ads.internal;

/** Subscriber to ph (player started). */
public abstract class pi extends eu<ph> {

    @Override
    public final Class<ph> b() {
        return ph.class;
    }
}
