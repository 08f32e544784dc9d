/*
 * After the expand animation ends, this listener waits 3000 ms and then shrinks the container by
 * the label's measured width with a 300 ms CollapseAnimation. Its listener then resets expanded.
 */
package com.facebook.ads.internal;

import android.graphics.Paint;
import android.os.Handler;
import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {

    final AdChoicesView adChoicesView;

    ExpandAnimationListener(AdChoicesView adChoicesView) {
        this.adChoicesView = adChoicesView;
    }

    @Override public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // A Handler built with no arguments posts to the looper of the thread calling
        // onAnimationEnd, so the collapse runs on the same thread as the animation.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the badge is no longer expanded when the delay fires, nothing is shrunk.
                if (!adChoicesView.expanded) {
                    return;
                }

                Paint textPaint = new Paint();
                textPaint.setTextSize(adChoicesView.labelView.getTextSize());
                // This uses the same text-plus-4-dp formula as expandAnimation, so with an
                // unchanged text size it removes exactly the width the expansion added.
                int width = Math.round((textPaint.measureText(adChoicesView.labelText) + 4 * adChoicesView.density));

                int initialWidth = adChoicesView.container.getWidth();
                int finalWidth = initialWidth - width;
                Animation a = new CollapseAnimation(adChoicesView, initialWidth, finalWidth);
                a.setAnimationListener(new CollapseAnimationListener(adChoicesView));
                a.setDuration(300);
                a.setFillAfter(true);
                adChoicesView.container.startAnimation(a);
            }
        }, 3000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
