// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

public interface NativeAdListener {

    /** The ad loaded. */
    void a(Ad ad);

    /** The ad could not be loaded. */
    void onError(Ad ad, AdError adError);

    /** A registered clickable view was clicked. */
    void b(Ad ad);

    /** Not reported by this stand-in. */
    void c(Ad ad);

    /** Not reported by this stand-in. */
    void d(Ad ad);
}
