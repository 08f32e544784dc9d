// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.view.View;

/**
 * The screen density and a visibility setter.
 */
public class ViewUtils {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
