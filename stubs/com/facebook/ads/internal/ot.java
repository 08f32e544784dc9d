// Plain stand-in for the ad SDK's internal type ot, written from its callers (qi).
package com.facebook.ads.internal;

/** Why the player starts. */
public enum ot {
    USER_STARTED
}
