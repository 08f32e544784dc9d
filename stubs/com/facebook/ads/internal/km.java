// Plain stand-in for the ad SDK's internal type km, written from its callers (ld).
package com.facebook.ads.internal;

import android.content.Intent;
import android.os.Bundle;

/** Lifecycle of a full-screen ad hosted in an activity. */
public interface km {

    /** Tears the ad down. */
    void a();

    /** Starts the ad in the given hosting activity. */
    void a(Intent intent, Bundle savedInstanceState, cq activity);

    /** Saves the ad's state. */
    void a(Bundle outState);

    /** The host has resumed. */
    void b(boolean fromUser);

    /** The host has paused. */
    void b_(boolean fromUser);

    /** Hears what the hosted ad reports. */
    interface a_2 {
        /** The ad's view is ready and shown in the host. */
        void a(km ad);

        /** An event, named by px.a(). */
        void a(String event);

        /** An event with data. */
        void a(String event, CompletedEvent data);
    }
}
