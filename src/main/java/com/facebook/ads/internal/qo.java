package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Fades a view's alpha between 0 and 1, optionally calling jl.d before showing and jl.e after
 * hiding.
 */
public class qo implements ql {

  final boolean b;
  final View a;
  private final int e;
  ViewPropertyAnimator c;
  ql.a_2 d = ql.a_2.REVERSE_ANIMATED;

  public qo(View view, int duration, boolean toggleVisibility) {
    this.e = duration;
    this.a = view;
    this.b = toggleVisibility;
  }

  @Override
  public void a() {
    // Cancelling triggers the listener's cancel branch, which snaps to the opposite end state.
    this.a.clearAnimation();

    if (c != null) {
      c.cancel();
    }
  }

  @Override
  public void a(boolean animated, boolean reverse) {
    if (reverse) {
      // State is set before the branch, so an instant hide passes briefly through
      // REVERSE_ANIMATING.
      d = ql.a_2.REVERSE_ANIMATING;
      if (animated) {
        c = a.animate()
            .alpha(0)
            .setDuration(e)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationCancel(Animator animation) {
                if (qo.this.b) {
                  jl.d(qo.this.a);
                }

                // A cancelled fade-out restores full alpha and reports ANIMATED.
                qo.this.a.setAlpha(1);
                qo.this.d = ql.a_2.ANIMATED;

                if (qo.this.c != null) {
                  qo.this.c.setListener(null);
                  qo.this.c = null;
                }
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                if (qo.this.b) {
                  jl.e(qo.this.a);
                }

                qo.this.d = ql.a_2.REVERSE_ANIMATED;

                if (qo.this.c != null) {
                  qo.this.c.setListener(null);
                  qo.this.c = null;
                }
              }
            });
      } else {
        a.setAlpha(0);
        if (b) {
          jl.e(a);
        }
        d = ql.a_2.REVERSE_ANIMATED;
      }
    } else {
      d = ql.a_2.ANIMATING;
      if (b) {
        // jl.d runs before the fade-in starts so the view is affected before alpha rises.
        jl.d(a);
      }
      if (animated) {
        c = a.animate()
            .alpha(1)
            .setDuration(e)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationCancel(Animator animation) {
                if (qo.this.b) {
                  jl.e(qo.this.a);
                }

                // A cancelled fade-in returns to alpha 0 and reports REVERSE_ANIMATED.
                qo.this.a.setAlpha(0);
                qo.this.d = ql.a_2.REVERSE_ANIMATED;

                if (qo.this.c != null) {
                  qo.this.c.setListener(null);
                  qo.this.c = null;
                }
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                qo.this.d = ql.a_2.ANIMATED;

                if (qo.this.c != null) {
                  qo.this.c.setListener(null);
                  qo.this.c = null;
                }
              }
            });
      } else {
        a.setAlpha(1);
        d = ql.a_2.ANIMATED;
      }
    }
  }

  @Override
  public final ql.a_2 b() {
    return d;
  }
}
