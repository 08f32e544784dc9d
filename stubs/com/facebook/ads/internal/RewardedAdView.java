// Plain stand-in for the ad SDK's rewarded ad view, written from its callers
// (RewardedVideoHostView).
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The ad's view, holding the ad's web view (mf). show() shows it and reports the impression to its
 * callback once; resume() and pause() follow the host, destroy() destroys the web view.
 */
public class RewardedAdView extends RelativeLayout {

    private final Callback callback;
    private mf webView;
    private boolean shown;
    boolean paused;

    /** Only the callback is used here; the other arguments are the host's. */
    public RewardedAdView(Context context, AdData adData, fl eventLogger, FullScreenAd.Listener listener,
            Callback callback, boolean flag1, boolean flag2) {
        super(context);
        this.callback = callback;
        this.webView = new mf(context);
        addView(webView);
    }

    public mf getAdWebView() {
        return webView;
    }

    public void show() {
        if (!shown && webView != null) {
            shown = true;
            callback.onImpression(new AdRequestParams(), new AdRequestOptions());
        }
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        removeView(webView);
        webView = null;
    }

    /** What the ad's view reports to its host. */
    public interface Callback {
        void onImpression(AdRequestParams adRequestParams, AdRequestOptions adRequestOptions);

        /** True when the click came from the end card. */
        void onClick(boolean clickThroughFromEndCard);

        /** The video completed. */
        void onComplete();

        /** The user ended the ad. */
        void onEnd();

        void onLoaded();

        void onError();
    }
}
