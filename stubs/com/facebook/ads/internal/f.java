// Plain stand-in for the ad SDK's internal type f, written from its callers (ld).
package com.facebook.ads.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Impression tracker: a(ae) binds the ad, a() records the impression. Only the first a() logs it
 * and tells the listener; later calls find it recorded and do nothing.
 */
public class f {

    private final fl a;
    private final of b;
    private ae c;
    private boolean d;

    /** The request params and options come with the impression; this stand-in does not read them. */
    public f(Context context, fl eventLogger, qw adRequestParams, jj adRequestOptions,
            of listener) {
        this.a = eventLogger;
        this.b = listener;
    }

    public void a(ae adData) {
        this.c = adData;
    }

    public void a() {
        if (d) {
            return;
        }
        d = true;
        if (c != null && a != null) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "impression");
            a.l(c.a(), params);
        }
        if (b != null) {
            b.a();
        }
    }
}
