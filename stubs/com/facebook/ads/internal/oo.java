// Plain stand-in for the ad SDK's internal type oo, written from its callers (qi, qk, ov).
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The video player, without video: it keeps a state, a duration and a position, and publishes on
 * its event bus ph when started (a(ot)), pf when paused (a(boolean)), pl when the position changes
 * (setCurrentPositionInMillis) and oy when playback completes (complete()).
 */
public class oo extends RelativeLayout {

    public enum a_2 {
        IDLE, PREPARED, STARTED, PAUSED, PLAYBACK_COMPLETED, ERROR
    }

    private final ev a = new ev();
    private a_2 b = a_2.IDLE;
    private int c;
    private int d;

    public oo(Context context) {
        super(context);
    }

    public ev getEventBus() {
        return a;
    }

    public a_2 getState() {
        return b;
    }

    /** Sets a state without publishing anything (for PREPARED or ERROR). */
    public void setState(a_2 state) {
        this.b = state;
    }

    /** Starts; after completion it starts again from the beginning. */
    public void a(ot reason) {
        if (b == a_2.PLAYBACK_COMPLETED) {
            d = 0;
        }
        b = a_2.STARTED;
        a.c(new ph());
    }

    /** Pauses. */
    public void a(boolean fromUser) {
        b = a_2.PAUSED;
        a.c(new pf());
    }

    public int getDuration() {
        return c;
    }

    public void setDuration(int durationMillis) {
        this.c = durationMillis;
    }

    public int getCurrentPositionInMillis() {
        return d;
    }

    /** Moves the position and publishes a time update. */
    public void setCurrentPositionInMillis(int positionMillis) {
        this.d = positionMillis;
        a.c(new pl());
    }

    /** Plays to the end. */
    public void complete() {
        d = c;
        b = a_2.PLAYBACK_COMPLETED;
        a.c(new oy(d, c));
    }
}
