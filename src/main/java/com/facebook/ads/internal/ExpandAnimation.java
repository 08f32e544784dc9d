/*
 * Widens the badge container linearly from startWidth to endWidth on each frame, growing the label
 * by the same amount so the text shows as space opens.
 */
package com.facebook.ads.internal;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {

    final AdChoicesView adChoicesView;

    final int startWidth;
    final int endWidth;

    ExpandAnimation(AdChoicesView adChoicesView, int startWidth, int endWidth) {
        super();
        this.adChoicesView = adChoicesView;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float newWidth = startWidth +  (endWidth - startWidth) * interpolatedTime;
        // The cast truncates toward zero, so intermediate widths round down.
        int intNewWidth = (int) newWidth;
        adChoicesView.container.getLayoutParams().width = intNewWidth;
        adChoicesView.container.requestLayout();
        // The label gets the width gained beyond startWidth, which is 0 at the start. For example,
        // going from 40 to 108 px, halfway gives a 74 px container and a 34 px label.
        adChoicesView.labelView.getLayoutParams().width =
                adChoicesView.container.getLayoutParams().width - startWidth;
        adChoicesView.labelView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
