// Plain stand-in for the ad SDK's internal type ph, written from its callers (qi, qk).
package com.facebook.ads.internal;

/** Event: the player started. Subscribers: pi. */
public class ph {
}
