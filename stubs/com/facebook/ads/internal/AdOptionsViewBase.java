// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.view.View;
import android.view.ViewGroup;

/**
 * applyLayoutParams sets the params on the view the strip is shown in (set by the public
 * com.facebook.ads.AdOptionsView).
 */
public abstract class AdOptionsViewBase implements AdOptionsViewable {

    private View shownView;

    public void setShownView(View shownView) {
        this.shownView = shownView;
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (shownView != null) {
            shownView.setLayoutParams(layoutParams);
        }
    }
}
