// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A placeholder native ad with a body text and a media view.
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Body text. */
    public String getAdBodyText() {
        return getAdvertiserName() == null ? null : "This is a placeholder: no ad server is used.";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        register(view, mediaView, iconView, clickableViews);
    }
}
