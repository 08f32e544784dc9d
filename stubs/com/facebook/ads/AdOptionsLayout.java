// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The LinearLayout the ad options strip adds its icons into.
 */
public class AdOptionsLayout extends LinearLayout {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    public AdOptionsLayout(Context context) {
        super(context);
    }
}
