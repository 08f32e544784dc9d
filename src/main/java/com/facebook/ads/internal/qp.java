package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * Animates a TextView's text colour between a first and a final colour; the view must be a
 * TextView.
 */
public class qp implements ql {

  private final int d; // milliseconds
  final int a;
  private final int f;
  private final View e;
  ValueAnimator c;
  ql.a_2 b = ql.a_2.REVERSE_ANIMATED;

  public qp(View view, int duration, int initialColor, int finalColor) {
    this.d = duration;
    this.e = view;
    this.a = initialColor;
    this.f = finalColor;
  }

  @Override
  public void a() {
    if (c != null) {
      c.cancel();
    }
  }

  void a(final int fromColor, final int toColor, boolean animated) {
    if (animated) {
      // Direction comes from the start colour: from a means forward, anything else reverse.
      b = (fromColor == a) ?
          ql.a_2.ANIMATING :
          ql.a_2.REVERSE_ANIMATING;

      c = ObjectAnimator.ofInt((TextView) e, "textColor", fromColor, toColor);
      // ARGB evaluation blends each channel instead of interpolating the packed int, which would
      // flash unrelated colours.
      c.setEvaluator(new ArgbEvaluator());
      c.setDuration(d);
      c.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(final Animator animation) {
          // On cancel the colour snaps back to fromColor and the state follows whether that equals
          // f.
          qp.this.a(toColor, fromColor, false);

          // release the animator and its listeners
          if (qp.this.c != null) {
            qp.this.c.removeAllListeners();
            qp.this.c = null;
          }
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
          // If a equals f, both directions report ANIMATED here.
          qp.this.b =
              (fromColor == qp.this.a) ?
                  ql.a_2.ANIMATED :
                  ql.a_2.REVERSE_ANIMATED;

          // release the animator and its listeners
          if (qp.this.c != null) {
            qp.this.c.removeAllListeners();
            qp.this.c = null;
          }
        }

        @Override
        public void onAnimationRepeat(final Animator animation) {

        }

        @Override
        public void onAnimationStart(final Animator animation) {

        }
      });
      c.start();
    } else {
      ((TextView) e).setTextColor(toColor);
      // Instant path judges by target colour, so passing f reports ANIMATED.
      b = (toColor == f) ?
          ql.a_2.ANIMATED :
          ql.a_2.REVERSE_ANIMATED;
    }
  }

  @Override
  public void a(boolean animated, boolean reverse) {
    // reverse swaps the ends, going from f back to a.
    a(
        reverse ? f : a,
        reverse ? a : f,
        animated);
  }

  @Override
  public final ql.a_2 b() {
    return b;
  }
}
