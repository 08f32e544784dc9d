// Plain stand-in for the ad SDK's internal type f, written from its callers (ld).
package com.facebook.ads.internal;

import android.content.Context;

/** Impression tracker: a(ae) binds the ad, a() records the impression and tells the listener once. */
public class f {

    private final of a;
    private boolean b;

    public f(Context context, fl eventLogger, qw adRequestParams, jj adRequestOptions,
            of listener) {
        this.a = listener;
    }

    public void a(ae adData) {
    }

    public void a() {
        if (!b) {
            b = true;
            a.a();
        }
    }
}
