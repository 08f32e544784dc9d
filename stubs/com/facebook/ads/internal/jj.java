// Plain stand-in for the ad SDK's internal type jj, written from its callers (ld, oh, f).
package com.facebook.ads.internal;

/** The options of the request that brought the ad; nothing here reads them. */
public class jj {
}
