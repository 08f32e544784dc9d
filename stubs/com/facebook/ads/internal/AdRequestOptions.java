// Plain stand-in for the ad SDK's request options, written from its callers
// (RewardedVideoHostView, RewardedAdView, f).
package com.facebook.ads.internal;

/** The options of the request that brought the ad; nothing here reads them. */
public class AdRequestOptions {
}
