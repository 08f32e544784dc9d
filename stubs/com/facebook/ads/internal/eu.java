// Plain stand-in for the ad SDK's internal type eu, written from its callers (qk, ev).
package com.facebook.ads.internal;

/** Event subscriber: b() is the event class it takes, a(event) receives one. */
public abstract class eu<T> {

    public abstract void a(T event);

    public abstract Class<T> b();
}
