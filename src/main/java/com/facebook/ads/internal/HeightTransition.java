/*
 * Expands or collapses a view by animating its layout height between two fixed pixel values,
 * showing the view before expanding and hiding it after collapsing. run maps reverse to collapse
 * and forward to expand. Each animated path builds a ValueAnimator whose updates write the height
 * into the view's layout params. A cancelled expand falls back to an instant collapse and a
 * cancelled collapse to an instant expand, so a cancel lands on the end it started from. The
 * animator field is cleared when a run ends or is cancelled.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightTransition implements Transition {

  private final int duration;
  private final int expandedHeight;
  private final int collapsedHeight;
  final View view;
  /**
   * The running height animator, or null once it ends or is cancelled; cancel() acts only while it
   * is set.
   */
  ValueAnimator c;
  State state = State.REVERSE_ANIMATED;

  public HeightTransition(
      View view,
      int duration,
      int expandedHeight,
      int collapsedHeight) {
    this.view = view;
    this.duration = duration;
    this.expandedHeight = expandedHeight;
    this.collapsedHeight = collapsedHeight;
  }

  /**
   * Builds an integer animator but does not start it. Going from 0 to 300, each frame writes the
   * current value, such as 150, as the view's height. The view must already have layout params,
   * since they are read and changed in place.
   */
  private ValueAnimator createAnimator(int start, int end, final View view) {
    final ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
    valueAnimator.setDuration(duration);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = value;
        view.setLayoutParams(layoutParams);
      }
    });
    return valueAnimator;
  }

  @Override
  public void cancel() {
    if (c != null) {
      c.cancel();
    }
  }

  void expand(boolean animated) {
    // The view is shown before any height change, so expanding a hidden view makes it visible
    // right away at its collapsed height.
    ViewUtils.show(view);
    if (animated) {
      state = State.ANIMATING;
      c = createAnimator(collapsedHeight, expandedHeight, view);
      c.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(final Animator animation) {
          // A cancelled expand snaps to the collapsed height, hides the view and reports
          // REVERSE_ANIMATED.
          collapse(false);

          // release the animator and its listeners, so the end callback cannot report ANIMATED
          if (c != null) {
            c.removeAllListeners();
            c = null;
          }
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
          c = null;
          state = State.ANIMATED;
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
      // Without animation the expanded height is written at once.
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      layoutParams.height = expandedHeight;
      view.setLayoutParams(layoutParams);
      state = State.ANIMATED;
    }
  }

  @Override
  public void run(boolean animated, boolean reverse) {
    if (reverse) {
      collapse(animated);
    } else {
      expand(animated);
    }
  }

  @Override
  public final State getState() {
    return state;
  }

  void collapse(boolean animated) {
    if (animated) {
      state = State.REVERSE_ANIMATING;
      c = createAnimator(expandedHeight, collapsedHeight, view);
      c.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(final Animator animation) {
          // A cancelled collapse snaps fully expanded; the listeners are removed below, so the
          // end callback does not follow and the state stays ANIMATED.
          expand(false);

          // release the animator and its listeners
          if (c != null) {
            c.removeAllListeners();
            c = null;
          }
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
          state = State.REVERSE_ANIMATED;

          // hide runs only once collapse is finished, so the view keeps its space while shrinking.
          ViewUtils.hide(view);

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
      // The instant collapse matches the end of the animated one: collapsed height, hidden view,
      // REVERSE_ANIMATED.
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      layoutParams.height = collapsedHeight;
      view.setLayoutParams(layoutParams);
      ViewUtils.hide(view);
      state = State.REVERSE_ANIMATED;
    }
  }
}
