// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

public interface InterstitialAdListener {

    /** The ad loaded. */
    void onAdLoaded(Ad ad);

    /** The ad could not be loaded. */
    void onError(Ad ad, AdError adError);

    /** The ad was clicked (never reported by this stand-in). */
    void onAdClicked(Ad ad);

    /** An impression was logged (never reported by this stand-in). */
    void onLoggingImpression(Ad ad);

    /** The interstitial was displayed. */
    void onInterstitialDisplayed(Ad ad);

    /** The interstitial was dismissed. */
    void onInterstitialDismissed(Ad ad);
}
