package com.facebook.ads.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.View;

/**
 * Cross-fades a view's background between two drawables with one transition per direction.
 */
public class qm implements ql {

  private final TransitionDrawable g;
  private final TransitionDrawable h;
  final Drawable b;
  final Drawable c;
  final View a;
  private final int f; // milliseconds
  /**
   * Starts as finished in reverse, showing the from drawable.
   */
  ql.a_2 d = ql.a_2.REVERSE_ANIMATED;
  private final Handler e = new Handler();

  public qm(
      View view,
      int duration,
      Drawable from,
      Drawable to) {
    this.f = duration;
    this.a = view;
    this.b = from;
    this.c = to;

    g = new TransitionDrawable(new Drawable[] { from, to });
    g.setCrossFadeEnabled(true);

    h = new TransitionDrawable(new Drawable[] { to, from });
    h.setCrossFadeEnabled(true);

    // View initially gets the forward transition, whose first layer is from.
    jl.a(this.a, g);
  }

  @Override
  public void a() {
    // Drops any pending completion so a stale runnable cannot overwrite state.
    e.removeCallbacksAndMessages(null);
    g.resetTransition();
    h.resetTransition();

    // Cancelling a forward fade marks reverse finished; any other state, even a running reverse,
    // is marked forward finished.
    d = (d == ql.a_2.ANIMATING) ?
        ql.a_2.REVERSE_ANIMATED :
        ql.a_2.ANIMATED;
  }

  @Override
  public void a(boolean animated, boolean reverse) {
    if (reverse) {
      e.removeCallbacksAndMessages(null);
      if (animated) {
        d = ql.a_2.REVERSE_ANIMATING;
        jl.a(this.a, h);
        h.startTransition(f);
        // After the fade, the plain end drawable replaces the transition as background.
        e.postDelayed(new Runnable() {
          @Override
          public void run() {
            qm.this.d = ql.a_2.REVERSE_ANIMATED;
            jl.a(qm.this.a, qm.this.b);
          }
        }, f);
      } else {
        jl.a(this.a, b);
        d = ql.a_2.REVERSE_ANIMATED;
      }
    } else {
      e.removeCallbacksAndMessages(null);
      if (animated) {
        d = ql.a_2.ANIMATING;
        jl.a(this.a, g);
        g.startTransition(f);
        e.postDelayed(new Runnable() {
          @Override
          public void run() {
            qm.this.d = ql.a_2.ANIMATED;
            jl.a(qm.this.a, qm.this.c);
          }
        }, f);
      } else {
        jl.a(this.a, c);
        d = ql.a_2.ANIMATED;
      }
    }
  }

  @Override
  public final ql.a_2 b() {
    return d;
  }
}
