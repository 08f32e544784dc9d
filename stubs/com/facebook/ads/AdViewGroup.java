// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout the AdChoices badge renders into.
 */
public class AdViewGroup extends RelativeLayout {

    public AdViewGroup(Context context) {
        super(context);
    }
}
