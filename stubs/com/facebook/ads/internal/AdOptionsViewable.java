// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.view.ViewGroup;

/**
 * What can be set on the ad options strip.
 */
public interface AdOptionsViewable {

    void setIconSize(int size);

    void setIconColor(int color);

    void applyLayoutParams(ViewGroup.LayoutParams layoutParams);

    void setHidden(boolean isHidden);
}
