// Plain stand-in for the ad SDK's player start reason, written from its callers
// (PlayPauseOverlay).
package com.facebook.ads.internal;

/** Why the player starts. */
public enum StartReason {
    USER_STARTED
}
