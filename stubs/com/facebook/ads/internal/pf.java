// Plain stand-in for the ad SDK's internal type pf, written from its callers (qi, qk).
package com.facebook.ads.internal;

/** Event: the player paused. Subscribers: pg. */
public class pf {
}
