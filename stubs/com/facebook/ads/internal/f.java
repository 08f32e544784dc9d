// Plain stand-in for the ad SDK's internal type f, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

import android.content.Context;

/** Impression tracker: a(AdData) binds the ad, a() records the impression and tells the listener once. */
public class f {

    private final of listener;
    private boolean recorded;

    public f(Context context, fl eventLogger, AdRequestParams adRequestParams, AdRequestOptions adRequestOptions,
            of listener) {
        this.listener = listener;
    }

    public void a(AdData adData) {
    }

    public void a() {
        if (!recorded) {
            recorded = true;
            listener.a();
        }
    }
}
