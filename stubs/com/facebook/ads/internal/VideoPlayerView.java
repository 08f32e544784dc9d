// Plain stand-in for the ad SDK's video player, written from its callers (PlayPauseOverlay,
// VideoProgressBar, VideoPluginView).
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The video player, without video: it keeps a state, a duration and a position, and publishes on
 * its event bus StartedEvent when started, PausedEvent when paused, TimeUpdateEvent when the
 * position changes (setCurrentPositionInMillis) and CompletedEvent when playback completes
 * (complete()).
 */
public class VideoPlayerView extends RelativeLayout {

    public enum State {
        IDLE, PREPARED, STARTED, PAUSED, PLAYBACK_COMPLETED, ERROR
    }

    private final EventBus eventBus = new EventBus();
    private State state = State.IDLE;
    private int duration;
    private int position;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public State getState() {
        return state;
    }

    /** Sets a state without publishing anything (for PREPARED or ERROR). */
    public void setState(State state) {
        this.state = state;
    }

    /** Starts; after completion it starts again from the beginning. */
    public void start(StartReason reason) {
        if (state == State.PLAYBACK_COMPLETED) {
            position = 0;
        }
        state = State.STARTED;
        eventBus.publish(new StartedEvent());
    }

    public void pause(boolean fromUser) {
        state = State.PAUSED;
        eventBus.publish(new PausedEvent());
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int durationMillis) {
        this.duration = durationMillis;
    }

    public int getCurrentPositionInMillis() {
        return position;
    }

    /** Moves the position and publishes a time update. */
    public void setCurrentPositionInMillis(int positionMillis) {
        this.position = positionMillis;
        eventBus.publish(new TimeUpdateEvent());
    }

    /** Plays to the end. */
    public void complete() {
        position = duration;
        state = State.PLAYBACK_COMPLETED;
        eventBus.publish(new CompletedEvent(position, duration));
    }
}
