package com.facebook.ads.internal;

/**
 * Two-way transition; the four states are the forward and reverse pair of running and finished.
 */
public interface ql {

  enum a_2 {
    ANIMATING, ANIMATED, REVERSE_ANIMATING, REVERSE_ANIMATED
  }

  void a();

  void a(boolean animated, boolean reverse);

  a_2 b();
}
