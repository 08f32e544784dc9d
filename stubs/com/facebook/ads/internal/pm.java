// Plain stand-in for the ad SDK's internal type pm, written from its callers (qk).
package com.facebook.ads.internal;

/** Subscriber to pl (player time update). */
public abstract class pm extends eu<pl> {

    @Override
    public final Class<pl> b() {
        return pl.class;
    }
}
