/*
 * Common contract for reversible view transitions: run, cancel and state query.
 */
package com.facebook.ads.internal;

public interface Transition {

  enum State {
    ANIMATING, ANIMATED, REVERSE_ANIMATING, REVERSE_ANIMATED
  }

  void cancel();

  void run(boolean animated, boolean reverse);

  State getState();
}
