// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Both overloads initialise the SDK stand-in (AudienceNetworkAds.initialize).
 */
public class AdsServiceHelper {

    /** The two texts are optional labels from the caller; this stand-in does not use them. */
    public static void start(Context context, String label, String detail) {
        start(context);
    }

    public static void start(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
