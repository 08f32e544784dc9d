/*
 * Animates a TextView's text color between an initial and a final color, interpolating each ARGB
 * channel. run maps forward to initial-to-final and reverse to final-to-initial. animateColor
 * reads the direction from the color it starts at. A cancelled animation snaps the text back to
 * its starting color, and the animator field is cleared when a run ends or is cancelled.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public class TextColorTransition implements Transition {

  private final int duration; // milliseconds
  final int a;
  private final int f;
  private final View view;
  ValueAnimator c;
  State state = State.REVERSE_ANIMATED;

  public TextColorTransition(View view, int duration, int initialColor, int finalColor) {
    this.duration = duration;
    this.view = view;
    this.a = initialColor;
    this.f = finalColor;
  }

  @Override
  public void cancel() {
    if (c != null) {
      c.cancel();
    }
  }

  void animateColor(final int fromColor, final int toColor, boolean animated) {
    if (animated) {
      // The direction comes from the start color; if the two colors are equal, a reverse run is
      // also reported as ANIMATING.
      state = (fromColor == a) ?
          State.ANIMATING :
          State.REVERSE_ANIMATING;

      // Drives setTextColor through the textColor property; the view must be a TextView or this
      // cast throws.
      c = ObjectAnimator.ofInt((TextView) view, "textColor", fromColor, toColor);
      c.setEvaluator(new ArgbEvaluator());
      c.setDuration(duration);
      c.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(final Animator animation) {
          // Swapping the arguments with no animation sets the start color again. After a cancelled
          // forward run, for example, the text returns to the initial color and the state becomes
          // REVERSE_ANIMATED.
          animateColor(toColor, fromColor, false);

          // release the animator and its listeners
          if (c != null) {
            c.removeAllListeners();
            c = null;
          }
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
          state =
              (fromColor == a) ?
                  State.ANIMATED :
                  State.REVERSE_ANIMATED;

          // release the animator and its listeners
          if (c != null) {
            c.removeAllListeners();
            c = null;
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
      ((TextView) view).setTextColor(toColor);
      // Without animation the state is read from the end color, so reaching the final color
      // reports ANIMATED.
      state = (toColor == f) ?
          State.ANIMATED :
          State.REVERSE_ANIMATED;
    }
  }

  @Override
  public void run(boolean animated, boolean reverse) {
    animateColor(
        reverse ? f : a,
        reverse ? a : f,
        animated);
  }

  @Override
  public final State getState() {
    return state;
  }
}
