// Plain stand-in for the ad SDK's internal type ac, written from its callers (ld).
package com.facebook.ads.internal;

/** Prepares the ad data for the ad's view (oh); in this stand-in the view takes it as it is. */
public final class ac {

    private ac() {
    }

    public static ae a(ae adData) {
        return adData;
    }
}
