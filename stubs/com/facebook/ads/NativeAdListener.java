// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

public interface NativeAdListener {

    /** The ad loaded. */
    void onAdLoaded(Ad ad);

    /** The ad could not be loaded. */
    void onError(Ad ad, AdError adError);

    /** A registered clickable view was clicked. */
    void onAdClicked(Ad ad);

    /** An impression was logged (never reported by this stand-in). */
    void onLoggingImpression(Ad ad);

    /** The ad's media was downloaded (never reported by this stand-in). */
    void onMediaDownloaded(Ad ad);
}
