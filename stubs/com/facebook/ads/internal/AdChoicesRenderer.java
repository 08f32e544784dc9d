// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import com.facebook.ads.NativeAdLayout;

/**
 * Renders the AdChoices badge for an ad shown in the given layout.
 */
public interface AdChoicesRenderer {

    void render(boolean showIcon, NativeAdLayout nativeAdLayout);
}
