// Plain stand-in for the ad SDK's player event subscriber, written from its callers
// (PlayPauseOverlay, VideoProgressBar).
package com.facebook.ads.internal;

/** Subscriber to CompletedEvent (playback completed). */
public abstract class CompletedSubscriber extends EventSubscriber<CompletedEvent> {

    @Override
    public final Class<CompletedEvent> getEventType() {
        return CompletedEvent.class;
    }
}
