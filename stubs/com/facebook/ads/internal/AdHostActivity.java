// Plain stand-in for the ad SDK's activity wrapper, written from its callers
// (RewardedVideoHostView).
package com.facebook.ads.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity hosting a full-screen ad, with the back-press callbacks the ad registers. The
 * activity's onBackPressed asks onBackPressed(): true means a callback blocked the back press.
 */
public class AdHostActivity {

    private final Activity activity;
    private final List<BackPressCallback> callbacks = new ArrayList<>();

    public AdHostActivity(Activity activity) {
        this.activity = activity;
    }

    public void addBackPressCallback(BackPressCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBackPressCallback(BackPressCallback callback) {
        callbacks.remove(callback);
    }

    public Activity getActivity() {
        return activity;
    }

    /** A back press: true when one of the callbacks blocks it. */
    public boolean onBackPressed() {
        for (BackPressCallback callback : new ArrayList<>(callbacks)) {
            if (callback.blocksBackPress()) {
                return true;
            }
        }
        return false;
    }

    public interface BackPressCallback {
        boolean blocksBackPress();
    }
}
