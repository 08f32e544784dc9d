// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

import android.content.Context;

/**
 * initialize(Context) initialises the SDK. There is no ad server, so this stand-in has nothing to set up.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
