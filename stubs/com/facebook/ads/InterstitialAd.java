// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
// Test-only switch: failLoads = true makes loadAd() answer onError (as for an empty placement id); the
// app never sets it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * There is no ad server: loadAd() answers on the main looper with a placeholder ad (or onError for an
 * empty placement id), show() reports displayed then dismissed, destroy() drops pending callbacks.
 */
public class InterstitialAd implements Ad {

    /** Test-only: when true, every load answers onError. */
    public static boolean failLoads;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads the placeholder ad. */
    public void loadAd() {
        if (destroyed) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads || TextUtils.isEmpty(placementId)) {
                    if (listener != null) {
                        listener.onError(InterstitialAd.this, new AdError(1, "Empty placement id: no placeholder ad"));
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    /** Shows the loaded ad: reports it displayed, then dismissed. */
    public void show() {
        if (destroyed || !loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                }
            }
        });
        // This stub reports dismissed right after displayed; the real SDK reports it only when the
        // user closes the ad.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }

    /** Destroys the ad: no callback is reported after this. */
    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }
}
