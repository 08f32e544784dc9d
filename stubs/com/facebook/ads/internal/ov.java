// Plain stand-in for the ad SDK's internal type ov, written from its callers (qi).
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base of a player plugin that is a view. a(player) sets the player and then calls a();
 * b(player) calls b() and then clears it, so both hooks see getVideoView().
 */
public class ov extends RelativeLayout implements ou {

    private oo a;

    public ov(Context context) {
        super(context);
    }

    public oo getVideoView() {
        return a;
    }

    @Override
    public void a(oo player) {
        this.a = player;
        a();
    }

    @Override
    public void b(oo player) {
        b();
        this.a = null;
    }

    /** Attached to a player. */
    protected void a() {
    }

    /** About to be detached from the player. */
    protected void b() {
    }
}
