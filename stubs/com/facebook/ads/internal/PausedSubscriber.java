// Plain stand-in for the ad SDK's player event subscriber, written from its callers
// (PlayPauseOverlay, VideoProgressBar).
package com.facebook.ads.internal;

/** Subscriber to PausedEvent (the player paused). */
public abstract class PausedSubscriber extends EventSubscriber<PausedEvent> {

    @Override
    public final Class<PausedEvent> getEventType() {
        return PausedEvent.class;
    }
}
