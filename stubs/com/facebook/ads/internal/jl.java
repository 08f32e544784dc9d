// Plain stand-in for the ad SDK's internal type jl, written from its callers (qi, qj, qk, qm, qn, qo).
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

/** View helpers. */
public final class jl {

    /** Screen density. */
    public static final float b = Resources.getSystem().getDisplayMetrics().density;

    private jl() {
    }

    public static void a(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void a(View view, Drawable background) {
        view.setBackground(background);
    }

    /** Shows the view. */
    public static void d(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view (GONE). */
    public static void e(View view) {
        view.setVisibility(View.GONE);
    }
}
