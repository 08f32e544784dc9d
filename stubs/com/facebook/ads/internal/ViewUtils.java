// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The screen density and view helpers: visibility, background.
 */
public class ViewUtils {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /** Shows the view. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view (GONE). */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
