// Plain stand-in for the ad SDK's internal type kl, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

import android.app.Activity;

/** Activity helpers. */
public final class kl {

    private kl() {
    }

    /** Sets the activity's requested orientation (an ActivityInfo.SCREEN_ORIENTATION_* value). */
    public static void a(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }
}
