// Plain stand-in for the event bus of the ad SDK's player, written from its callers
// (PlayPauseOverlay, VideoProgressBar, VideoPlayerView).
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;

/** Event bus: publish(event) delivers the event to the subscribers of its type. */
public class EventBus {

    private final List<EventSubscriber<?>> subscribers = new ArrayList<>();

    public void subscribe(EventSubscriber<?>... newSubscribers) {
        for (EventSubscriber<?> subscriber : newSubscribers) {
            if (!subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
            }
        }
    }

    public void unsubscribe(EventSubscriber<?>... oldSubscribers) {
        for (EventSubscriber<?> subscriber : oldSubscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void publish(Object event) {
        // A copy, so a subscriber may unsubscribe while the event is delivered.
        for (EventSubscriber<?> subscriber : new ArrayList<>(subscribers)) {
            if (subscriber.getEventType().isInstance(event)) {
                deliver(subscriber, event);
            }
        }
    }

    private static <T> void deliver(EventSubscriber<T> subscriber, Object event) {
        subscriber.onEvent(subscriber.getEventType().cast(event));
    }
}
