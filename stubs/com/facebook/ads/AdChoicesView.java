// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads;

import android.content.Context;

/**
 * Renders the AdChoices badge (com.facebook.ads.internal.AdChoicesView) inside itself (no
 * NativeAdLayout: the stand-in tracks none).
 */
public class AdChoicesView extends AdViewGroup {

    public AdChoicesView(Context context, NativeAdDataSource ad, boolean showIcon) {
        super(context);
        new com.facebook.ads.internal.AdChoicesView(this, context, ad)
                .render(showIcon, null);
    }
}
