// Plain stand-in for the ad SDK's video player plugin, written from its callers
// (VideoProgressBar, VideoPluginView).
package com.facebook.ads.internal;

/** A player plugin: attach(player) attaches it to a player, detach(player) detaches it. */
public interface VideoPlugin {
    void attach(VideoPlayerView player);

    void detach(VideoPlayerView player);
}
