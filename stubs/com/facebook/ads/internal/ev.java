// Plain stand-in for the event bus of the ad SDK's player (name chosen here), written from its callers (qi, qk, oo).
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;

/** Event bus: a(..) subscribes, b(..) unsubscribes, c(event) delivers to its type's subscribers. */
public class ev {

    private final List<eu<?>> a = new ArrayList<>();

    public void a(eu<?>... subscribers) {
        for (eu<?> subscriber : subscribers) {
            if (!a.contains(subscriber)) {
                a.add(subscriber);
            }
        }
    }

    public void b(eu<?>... subscribers) {
        for (eu<?> subscriber : subscribers) {
            a.remove(subscriber);
        }
    }

    public void c(Object event) {
        // A copy, so a subscriber may unsubscribe while the event is delivered.
        for (eu<?> subscriber : new ArrayList<>(a)) {
            if (subscriber.b().isInstance(event)) {
                a(subscriber, event);
            }
        }
    }

    private static <T> void a(eu<T> subscriber, Object event) {
        subscriber.a(subscriber.b().cast(event));
    }
}
