// Plain stand-in for the ad SDK's player event, written from its callers (RewardedVideoHostView,
// PlayPauseOverlay, VideoProgressBar).
package com.facebook.ads.internal;

/** Event: playback completed, at a position of a duration (ms). Subscribers: CompletedSubscriber. */
public class CompletedEvent {

    public CompletedEvent(int position, int duration) {
    }
}
