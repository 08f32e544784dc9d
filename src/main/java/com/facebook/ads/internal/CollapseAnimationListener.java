/*
 * When the collapse finishes, this listener clears AdChoicesView.expanded so the next tap expands
 * again instead of clicking; start and repeat events do nothing.
 */
package com.facebook.ads.internal;

import android.view.animation.Animation;

class CollapseAnimationListener implements Animation.AnimationListener {

    final AdChoicesView adChoicesView;

    CollapseAnimationListener(AdChoicesView adChoicesView) {
        this.adChoicesView = adChoicesView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adChoicesView.expanded = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
