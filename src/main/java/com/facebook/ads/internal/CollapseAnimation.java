/*
 * Shrinks the badge container linearly from startWidth to endWidth on each frame and resizes the
 * label alongside it.
 */
package com.facebook.ads.internal;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {

    final AdChoicesView adChoicesView;

    final int startWidth;
    final int endWidth;

    CollapseAnimation(AdChoicesView adChoicesView, int startWidth, int endWidth) {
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
        // The label takes the container width beyond endWidth, so it reaches 0 at the end. For
        // example, going from 108 to 40 px, halfway gives a 74 px container and a 34 px label.
        adChoicesView.labelView.getLayoutParams().width =
                adChoicesView.container.getLayoutParams().width - endWidth;
        adChoicesView.labelView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
