// Plain stand-in for the ad SDK's internal type qw, written from its callers (ld, oh, f).
package com.facebook.ads.internal;

/** The parameters of the request that brought the ad; nothing here reads them. */
public class qw {
}
