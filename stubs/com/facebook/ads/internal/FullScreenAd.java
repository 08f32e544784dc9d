// Plain stand-in for the ad SDK's full-screen ad lifecycle, written from its callers
// (RewardedVideoHostView).
package com.facebook.ads.internal;

import android.content.Intent;
import android.os.Bundle;

/** Lifecycle of a full-screen ad hosted in an activity. */
public interface FullScreenAd {

    /** Tears the ad down. */
    void destroy();

    /** Starts the ad in the given hosting activity. */
    void start(Intent intent, Bundle savedInstanceState, AdHostActivity activity);

    /** Saves the ad's state. */
    void saveState(Bundle outState);

    /** The host has resumed. */
    void resume(boolean fromUser);

    /** The host has paused. */
    void pause(boolean fromUser);

    /** Hears what the hosted ad reports. */
    interface Listener {
        /** The ad's view is ready and shown in the host. */
        void onShown(FullScreenAd ad);

        /** An event, named by AdEvent.getName(). */
        void onEvent(String event);

        /** An event with data. */
        void onEvent(String event, CompletedEvent data);
    }
}
