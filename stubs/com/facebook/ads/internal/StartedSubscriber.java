// Plain stand-in for the ad SDK's player event subscriber, written from its callers
// (PlayPauseOverlay, VideoProgressBar).
package com.facebook.ads.internal;

/** Subscriber to StartedEvent (the player started). */
public abstract class StartedSubscriber extends EventSubscriber<StartedEvent> {

    @Override
    public final Class<StartedEvent> getEventType() {
        return StartedEvent.class;
    }
}
