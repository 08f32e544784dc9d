// Plain stand-in for the ad SDK's request parameters, written from its callers
// (RewardedVideoHostView, RewardedAdView, f).
package com.facebook.ads.internal;

/** The parameters of the request that brought the ad; nothing here reads them. */
public class AdRequestParams {
}
