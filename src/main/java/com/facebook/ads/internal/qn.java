package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates a view's layout height between collapsed and expanded sizes.
 */
public class qn implements ql {

  private final int d;
  private final int e;
  private final int f;
  final View a;
  ValueAnimator c;
  ql.a_2 b = ql.a_2.REVERSE_ANIMATED;

  public qn(
      View view,
      int duration,
      int expandedHeight,
      int collapsedHeight) {
    this.a = view;
    this.d = duration;
    this.e = expandedHeight;
    this.f = collapsedHeight;
  }

  private ValueAnimator a(int start, int end, final View view) {
    final ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
    valueAnimator.setDuration(d);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Requires layout params to be present; each frame sets the height and reapplies them.
        layoutParams.height = value;
        view.setLayoutParams(layoutParams);
      }
    });
    return valueAnimator;
  }

  @Override
  public void a() {
    if (c != null) {
      c.cancel();
    }
  }

  void a(boolean animated) {
    // Called on the view before expanding, in both the animated and instant paths.
    jl.d(a);
    if (animated) {
      b = ql.a_2.ANIMATING;
      c = a(f, e, a);
      c.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(final Animator animation) {
          // A cancelled expand snaps back to collapsed without animation.
          qn.this.b(false);

          // release the animator and its listeners, so the end callback cannot report ANIMATED
          if (qn.this.c != null) {
            qn.this.c.removeAllListeners();
            qn.this.c = null;
          }
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
          qn.this.c = null;
          qn.this.b = ql.a_2.ANIMATED;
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
      ViewGroup.LayoutParams layoutParams = a.getLayoutParams();
      layoutParams.height = e;
      a.setLayoutParams(layoutParams);
      b = ql.a_2.ANIMATED;
    }
  }

  @Override
  public void a(boolean animated, boolean reverse) {
    if (reverse) {
      // reverse collapses; otherwise the view expands.
      b(animated);
    } else {
      a(animated);
    }
  }

  @Override
  public final ql.a_2 b() {
    return b;
  }

  void b(boolean animated) {
    if (animated) {
      b = ql.a_2.REVERSE_ANIMATING;
      c = a(e, f, a);
      c.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(final Animator animation) {
          // A cancelled collapse snaps fully expanded; the listeners are removed below, so the
          // end callback does not follow and the state stays ANIMATED.
          qn.this.a(false);

          // release the animator and its listeners
          if (qn.this.c != null) {
            qn.this.c.removeAllListeners();
            qn.this.c = null;
          }
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
          qn.this.b = ql.a_2.REVERSE_ANIMATED;

          // jl.e runs only once collapse is finished, so the view keeps its space while shrinking.
          jl.e(qn.this.a);

          // release the animator and its listeners
          if (qn.this.c != null) {
            qn.this.c.removeAllListeners();
            qn.this.c = null;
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
      ViewGroup.LayoutParams layoutParams = a.getLayoutParams();
      layoutParams.height = f;
      a.setLayoutParams(layoutParams);
      jl.e(a);
      b = ql.a_2.REVERSE_ANIMATED;
    }
  }
}
