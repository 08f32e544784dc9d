// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.view.View;

/**
 * Marks a view as a piece of the ad (its tag becomes the given kind, an Integer).
 */
public class AdViewTagger {

    public static final int INTERNAL_AD_CHOICES_ICON = 1;
    public static final int INTERNAL_AD_OPTIONS_VIEW = 2;

    public static void tag(View view, int kind) {
        view.setTag(kind);
    }
}
