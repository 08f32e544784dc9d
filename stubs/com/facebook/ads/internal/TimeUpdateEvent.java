// Plain stand-in for the ad SDK's player event, written from its callers (PlayPauseOverlay,
// VideoProgressBar).
package com.facebook.ads.internal;

/** Event: the player's position changed. Subscribers: TimeUpdateSubscriber. */
public class TimeUpdateEvent {
}
