/*
 * Cross-fades a view's background between two drawables, using one TransitionDrawable per
 * direction. A run sets the matching TransitionDrawable as the background and starts it. It also
 * posts a delayed task on a Handler that, after the same duration, swaps in the plain end drawable
 * and records the resting state. Each run and each cancel first drops pending tasks, so only the
 * latest run can finish.
 */
package com.facebook.ads.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.View;

public class BackgroundTransition implements Transition {

  private final TransitionDrawable g;
  private final TransitionDrawable h;
  final Drawable from;
  final Drawable to;
  final View view;
  private final int duration; // milliseconds
  State state = State.REVERSE_ANIMATED;
  /**
   * Bound to the constructing thread's Looper, so the object must be created on a thread that has
   * one.
   */
  private final Handler e = new Handler();

  public BackgroundTransition(
      View view,
      int duration,
      Drawable from,
      Drawable to) {
    this.duration = duration;
    this.view = view;
    this.from = from;
    this.to = to;

    // Forward fade from the first layer to the second; the reverse drawable lists the same layers
    // the other way round.
    g = new TransitionDrawable(new Drawable[] { from, to });
    g.setCrossFadeEnabled(true);

    h = new TransitionDrawable(new Drawable[] { to, from });
    h.setCrossFadeEnabled(true);

    // The view starts on the forward drawable, which shows from until a transition starts.
    ViewUtils.setBackground(this.view, g);
  }

  @Override
  public void cancel() {
    e.removeCallbacksAndMessages(null);
    g.resetTransition();
    h.resetTransition();

    // Reset drawables show their first layer, so a cancelled forward fade shows from and reports
    // REVERSE_ANIMATED; any other state becomes ANIMATED.
    state = (state == State.ANIMATING) ?
        State.REVERSE_ANIMATED :
        State.ANIMATED;
  }

  @Override
  public void run(boolean animated, boolean reverse) {
    if (reverse) {
      e.removeCallbacksAndMessages(null);
      if (animated) {
        state = State.REVERSE_ANIMATING;
        ViewUtils.setBackground(this.view, h);
        h.startTransition(duration);
        e.postDelayed(new Runnable() {
          @Override
          public void run() {
            state = State.REVERSE_ANIMATED;
            ViewUtils.setBackground(view, from);
          }
        }, duration);
      } else {
        ViewUtils.setBackground(this.view, from);
        state = State.REVERSE_ANIMATED;
      }
    } else {
      e.removeCallbacksAndMessages(null);
      if (animated) {
        state = State.ANIMATING;
        ViewUtils.setBackground(this.view, g);
        g.startTransition(duration);
        e.postDelayed(new Runnable() {
          @Override
          public void run() {
            state = State.ANIMATED;
            ViewUtils.setBackground(view, to);
          }
        }, duration);
      } else {
        ViewUtils.setBackground(this.view, to);
        state = State.ANIMATED;
      }
    }
  }

  @Override
  public final State getState() {
    return state;
  }
}
