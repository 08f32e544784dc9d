// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

import com.facebook.ads.internal.NativeAdImpl;

/**
 * What the AdChoices badge and the ad options strip read from a native ad.
 */
public interface NativeAdDataSource {

    NativeAdImpl getInternalNativeAd();

    String getAdChoicesText();
}
