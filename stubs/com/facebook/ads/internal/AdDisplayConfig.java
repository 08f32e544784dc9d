// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

/**
 * Whether the ad hides AdChoices, and whether it enables it anyway.
 */
public class AdDisplayConfig {

    private final boolean adChoicesHidden;
    private final boolean adChoicesEnabled;

    public AdDisplayConfig(boolean adChoicesHidden, boolean adChoicesEnabled) {
        this.adChoicesHidden = adChoicesHidden;
        this.adChoicesEnabled = adChoicesEnabled;
    }

    public boolean isAdChoicesHidden() {
        return adChoicesHidden;
    }

    public boolean isAdChoicesEnabled() {
        return adChoicesEnabled;
    }
}
