/*
 * Fades one view's alpha between 0 and 1 under the shared Transition contract, with an optional
 * show before fading in and hide after fading out. run picks the direction and whether to animate.
 * Animated runs go through the view's ViewPropertyAnimator, whose listener records the resting
 * state and clears the animator field. A cancelled fade snaps back to where it started rather than
 * where it was heading, so a cancel leaves state at a resting value.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Fades a view's alpha between 0 and 1, optionally showing it before fading in and hiding it
 * after fading out.
 */
public class AlphaTransition implements Transition {

  /**
   * When true, visibility follows alpha: the view is shown before a fade-in and hidden once a
   * fade-out ends.
   */
  final boolean b;
  final View a;
  private final int e;
  /**
   * The running fade, or null when none; each listener clears it when its animation ends or is
   * cancelled.
   */
  ViewPropertyAnimator c;
  State state = State.REVERSE_ANIMATED;

  public AlphaTransition(View view, int duration, boolean toggleVisibility) {
    this.e = duration;
    this.a = view;
    this.b = toggleVisibility;
  }

  @Override
  public void cancel() {
    // Cancelling the animator makes its listener snap the view back to the fade's starting alpha
    // and state.
    this.a.clearAnimation();

    if (c != null) {
      c.cancel();
    }
  }

  @Override
  public void run(boolean animated, boolean reverse) {
    if (reverse) {
      state = State.REVERSE_ANIMATING;
      if (animated) {
        c = a.animate()
            .alpha(0)
            .setDuration(e)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationCancel(Animator animation) {
                // A cancelled fade-out restores full opacity, and visibility when toggling, so the
                // view matches the ANIMATED state it reports.
                if (b) {
                  ViewUtils.show(a);
                }

                a.setAlpha(1);
                state = State.ANIMATED;

                if (c != null) {
                  // Detaches this listener from the view's shared animator, so later animations
                  // started on the view do not call it.
                  c.setListener(null);
                  c = null;
                }
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                if (b) {
                  ViewUtils.hide(a);
                }

                state = State.REVERSE_ANIMATED;

                if (c != null) {
                  c.setListener(null);
                  c = null;
                }
              }
            });
      } else {
        // Without animation the end result is applied at once, matching what onAnimationEnd would
        // leave.
        a.setAlpha(0);
        if (b) {
          ViewUtils.hide(a);
        }
        state = State.REVERSE_ANIMATED;
      }
    } else {
      state = State.ANIMATING;
      if (b) {
        // The view is shown before the fade-in starts, so it is visible before alpha rises.
        ViewUtils.show(a);
      }
      if (animated) {
        c = a.animate()
            .alpha(1)
            .setDuration(e)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationCancel(Animator animation) {
                if (b) {
                  ViewUtils.hide(a);
                }

                a.setAlpha(0);
                state = State.REVERSE_ANIMATED;

                if (c != null) {
                  c.setListener(null);
                  c = null;
                }
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                state = State.ANIMATED;

                if (c != null) {
                  c.setListener(null);
                  c = null;
                }
              }
            });
      } else {
        a.setAlpha(1);
        state = State.ANIMATED;
      }
    }
  }

  @Override
  public final State getState() {
    return state;
  }
}
