// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.view.ViewGroup;

/**
 * applyLayoutParams lets a strip adjust the params in place; the public
 * com.facebook.ads.AdOptionsView then sets them on itself.
 */
public abstract class AdOptionsViewBase implements AdOptionsViewable {

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {
    }
}
