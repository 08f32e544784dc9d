// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

import android.content.Context;

/**
 * a(Context) initialises the stand-in. There is no ad server, so it only records that
 * initialisation happened.
 */
public class AudienceNetworkAds {

    private static boolean initialized;

    public static void a(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
