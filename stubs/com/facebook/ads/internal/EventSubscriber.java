// Plain stand-in for the ad SDK's event subscriber, written from its callers (VideoProgressBar,
// EventBus).
package com.facebook.ads.internal;

/** Event subscriber: getEventType() is the event class it takes, onEvent(event) receives one. */
public abstract class EventSubscriber<T> {

    public abstract void onEvent(T event);

    public abstract Class<T> getEventType();
}
