// Plain stand-in for the ad SDK's player event, written from its callers (PlayPauseOverlay,
// VideoProgressBar).
package com.facebook.ads.internal;

/** Event: the player paused. Subscribers: PausedSubscriber. */
public class PausedEvent {
}
