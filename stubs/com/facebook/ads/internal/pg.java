// Plain stand-in for the ad SDK's internal type pg, written from its callers (qi, qk).
package com.facebook.ads.internal;

/** Subscriber to pf (player paused). */
public abstract class pg extends eu<pf> {

    @Override
    public final Class<pf> b() {
        return pf.class;
    }
}
