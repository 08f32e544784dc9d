// Plain stand-in for the ad SDK's video player plugin view, written from its callers
// (PlayPauseOverlay).
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base of a player plugin that is a view. attach(player) sets the player and then calls
 * onAttach(); detach(player) calls onDetach() and then clears it, so both hooks see
 * getVideoView().
 */
public class VideoPluginView extends RelativeLayout implements VideoPlugin {

    private VideoPlayerView player;

    public VideoPluginView(Context context) {
        super(context);
    }

    public VideoPlayerView getVideoView() {
        return player;
    }

    @Override
    public void attach(VideoPlayerView player) {
        this.player = player;
        onAttach();
    }

    @Override
    public void detach(VideoPlayerView player) {
        onDetach();
        this.player = null;
    }

    /** Attached to a player. */
    protected void onAttach() {
    }

    /** About to be detached from the player. */
    protected void onDetach() {
    }
}
