// Plain stand-in for the ad SDK's internal type pl, written from its callers (qk).
package com.facebook.ads.internal;

/** Event: the player's position changed. Subscribers: pm. */
public class pl {
}
