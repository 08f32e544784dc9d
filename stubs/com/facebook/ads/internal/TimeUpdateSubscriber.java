// Plain stand-in for the ad SDK's player event subscriber, written from its callers
// (PlayPauseOverlay, VideoProgressBar).
package com.facebook.ads.internal;

/** Subscriber to TimeUpdateEvent (the player's position changed). */
public abstract class TimeUpdateSubscriber extends EventSubscriber<TimeUpdateEvent> {

    @Override
    public final Class<TimeUpdateEvent> getEventType() {
        return TimeUpdateEvent.class;
    }
}
