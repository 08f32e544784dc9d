// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Builds the ad options strip (com.facebook.ads.internal.AdOptionsView) inside itself, and the
 * layout params it is given go through the strip's applyLayoutParams.
 */
public class AdOptionsView extends AdOptionsLayout {

    private final com.facebook.ads.internal.AdOptionsView options;

    public AdOptionsView(Context context, NativeAdDataSource ad, NativeAdLayout nativeAdLayout) {
        super(context);
        options = new com.facebook.ads.internal.AdOptionsView(context, ad, nativeAdLayout, this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The strip adjusts the params (WRAP_CONTENT) before this view takes them.
        if (options != null) {
            options.getRenderable().applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
