// Plain stand-in for the ad SDK's internal type cq, written from its callers (ld).
package com.facebook.ads.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity hosting a full-screen ad, with the back-press callbacks the ad registers. The
 * activity's onBackPressed asks a(): true means a callback blocked the back press.
 */
public class cq {

    private final Activity a;
    private final List<c> b = new ArrayList<>();

    public cq(Activity activity) {
        this.a = activity;
    }

    public void a(c callback) {
        if (!b.contains(callback)) {
            b.add(callback);
        }
    }

    public void b(c callback) {
        b.remove(callback);
    }

    public Activity i() {
        return a;
    }

    /** A back press: true when one of the callbacks blocks it. */
    public boolean a() {
        for (c callback : new ArrayList<>(b)) {
            if (callback.a()) {
                return true;
            }
        }
        return false;
    }

    public interface c {
        /** True blocks the back press. */
        boolean a();
    }
}
