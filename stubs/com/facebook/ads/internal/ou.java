// Plain stand-in for the ad SDK's internal type ou, written from its callers (qk, ov).
package com.facebook.ads.internal;

/** A player plugin: a(player) attaches it to a player, b(player) detaches it. */
public interface ou {
    void a(oo player);

    void b(oo player);
}
