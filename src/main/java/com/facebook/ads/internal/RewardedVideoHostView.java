/*
 * Hosts a rewarded video ad inside an AdHostActivity and relays the ad view's callbacks to a
 * FullScreenAd.Listener. start() registers a back-press callback, saves the activity's
 * orientation, applies the layout's orientation setting, then builds and shows a RewardedAdView
 * that reports clicks, completion, end and errors back to this class. Completion may also send a
 * reward request off the UI thread, and its outcome comes back as success or failure events.
 * resume, pause, onClick, onComplete and window-focus changes use the ad view created in start(),
 * so they rely on start() having run. destroy() restores the orientation, reports viewability and
 * touch data, and clears the listener, context and activity.
 */
package com.facebook.ads.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@TargetApi(16)
public class RewardedVideoHostView extends RelativeLayout implements FullScreenAd, RewardedAdView.Callback {
    private final AdData adData;
    private final fl a;
    private final ab c;
    private final o d;
    private Context f;
    private AdHostActivity g;
    /**
     * Requested orientation of the host activity, captured in start() and restored in destroy().
     */
    private int e;
    /**
     * Cleared by destroy(); every event path checks it for null before notifying.
     */
    FullScreenAd.Listener h;
    private RewardedAdView l;
    /**
     * Built on the first onImpression call and reused after that.
     */
    private f n;
    /**
     * Set once the video completes; until then the back-press callback blocks back presses.
     */
    private boolean m;
    /**
     * Records that the user clicked, so onComplete knows whether to report a completion click.
     */
    private boolean k;
    private Executor i = jc.b;

    /**
     * Builds the click handler shared by onClick and onComplete from the context, unit, listener
     * and the web view's viewability checker and touch recorder.
     */
    private mn a(mf webView) {
        return new mn(
                f,
                true,
                false,
                AdEvent.REWARDED_VIDEO_AD_CLICK.getName(),
                d.a(),
                a,
                h,
                webView.getViewabilityChecker(),
                webView.getTouchDataRecorder());
    }

    // Back press is allowed only until the video has completed
    private final AdHostActivity.BackPressCallback j = new AdHostActivity.BackPressCallback() {
        @Override
        public boolean blocksBackPress() {
            return !m;
        }
    };

    public RewardedVideoHostView(
            Context context,
            fl eventLogger,
            FullScreenAd.Listener listener,
            AdData adData) {
        super(context);
        this.f = context;
        this.h = listener;
        this.a = eventLogger;
        this.adData = adData;
        // Layout settings and ad unit are read once here; start() and the click handlers use these
        // copies.
        this.c = adData.getViewSettings().getLayout();
        this.d = adData.getUnit();
    }

    @Override
    public void destroy() {
        // g is set only by start(), so a view that was never started skips unregistering and
        // restoring the orientation.
        if (g != null) {
            g.removeBackPressCallback(j);
            kl.a(
                    g.getActivity(),
                    e);
        }

        if (l != null) {
            final mf webView = l.getAdWebView();
            // Viewability parameters and encoded touch data are reported only when the ad has a
            // client token.
            if (webView != null && !TextUtils.isEmpty(adData.getClientToken())) {
                final Map<String, String> params = new HashMap<>();
                webView.getViewabilityChecker().a(params);
                params.put(
                        "touch",
                        ix.a(webView.getTouchDataRecorder().e()));
                a.l(adData.getClientToken(), params);
            }

            l.destroy();
        }

        // With these cleared, a later start() returns early and callbacks no longer reach a
        // listener.
        h = null;
        g = null;
        f = null;
    }

    @Override
    public void start(Intent intent, Bundle savedInstanceState, AdHostActivity activity) {
        // Once destroy() has torn the view down, the listener and context are null and a later
        // start does nothing.
        if (h == null || f == null) {
            return;
        }

        this.g = activity;
        activity.addBackPressCallback(j);

        Activity parentActivity = activity.getActivity();
        // The activity's own orientation is saved so that destroy() can restore it after the ad
        // has forced its own.
        e = parentActivity.getRequestedOrientation();

        // The layout's orientation setting picks the value 1, 0 or -1 passed to kl.a with the
        // activity; any other setting passes nothing.
        switch (c.f()) {
            case PORTRAIT:
                kl.a(parentActivity, 1);
                break;
            case LANDSCAPE:
                kl.a(parentActivity, 0);
                break;
            case UNSPECIFIED:
                kl.a(parentActivity, -1);
                break;
        }

        // The ad view is created per start with this object as its callback, so its clicks and
        // completion come back to the methods below.
        l = new RewardedAdView(f, AdDataPreparer.prepare(adData), a, h, this, true, false);
        addView(l);
        // The listener learns the ad is shown before playback starts.
        h.onShown(this);
        l.show();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void onImpression(
            AdRequestParams adRequestParams,
            AdRequestOptions adRequestOptions) {
        // The visibility listener fires the impression event only while a listener is still
        // attached.
        if (this.n == null) {
            final of visibilityListener = new of() {
                @Override
                public void a() {
                    if (h != null) {
                        h.onEvent(AdEvent.REWARDED_VIDEO_IMPRESSION.getName());
                    }
                }
            };

            this.n = new f(
                    getContext(),
                    a,
                    adRequestParams,
                    adRequestOptions,
                    visibilityListener);
            this.n.a(adData);
        }
        // Runs on every onImpression call, including the first, which also created n.
        this.n.a();
    }

    @Override
    public void onClick(boolean clickThroughFromEndCard) {
        // Set before the web-view check, so a click counts for onComplete even when no web view is
        // present.
        k = true;
        final mf webView = l.getAdWebView();
        if (webView == null) {
            return;
        }

        mn clickHandler = a(webView);
        clickHandler.a(
                adData.getClickUrl(),
                adData.getClientToken(),
                new HashMap<String, String>());
        // A click that came through the end card disables the handler's action.
        clickHandler.setActionEnabled(!clickThroughFromEndCard);

        clickHandler.performClick();
    }

    @Override
    public void onComplete() {
        m = true;

        // Sent at most once per completion; with no reward URL, only the completion event goes
        // out.
        String rewardUrl = adData.getRewardSettings().getRewardUrl();
        // The reward request goes out only with a reward URL and before teardown clears the
        // context.
        if (f != null && !TextUtils.isEmpty(rewardUrl)) {
            RewardRequestTask rewardServerRequestTask = new RewardRequestTask(
                    f,
                    new HashMap<String, String>());
            // The weak reference keeps the background reward task from holding the listener alive
            // after teardown.
            rewardServerRequestTask.setListener(new RewardRequestListener(new WeakReference<>(h)));
            rewardServerRequestTask.executeOnExecutor(i, rewardUrl);
        }

        if (h != null) {
            h.onEvent(AdEvent.REWARDED_VIDEO_COMPLETE.getName(), new CompletedEvent(0, 0));
        }

        final mf webView = l.getAdWebView();
        // A completion click is reported only if the user clicked during the ad and a web view
        // exists.
        if (!k || webView == null) {
            return;
        }

        mn completeClickHandler = a(webView);
        completeClickHandler.b(
                adData.getClickUrl(),
                adData.getClientToken(),
                new HashMap<String, String>());
    }

    @Override
    public void resume(boolean fromUser) {
        l.resume();
    }

    @Override
    public void pause(boolean fromUser) {
        l.pause();
    }

    @Override
    public void onEnd() {
        if (h != null) {
            h.onEvent(AdEvent.REWARDED_VIDEO_END_ACTIVITY.getName());
        }
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onError() {
        if (h != null) {
            h.onEvent(AdEvent.REWARDED_VIDEO_ERROR.getName());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Window-focus changes can arrive only after start() has created the ad view that l refers
        // to.
        mf adWebView = l.getAdWebView();
        if (adWebView == null) {
            return;
        }

        if (hasWindowFocus) {
            // Regaining focus calls resume(false) and losing it calls pause(false), which pass the
            // change on to the ad view as l.resume() and l.pause().
            resume(false);
        } else {
            pause(false);
        }
    }

    public void setListener(FullScreenAd.Listener listener) {
        this.h = listener;
    }

    /**
     * Turns the reward server's answer into listener events: a missing response, a null result or
     * an unsuccessful result each produce REWARD_SERVER_FAILED.
     */
    static class RewardRequestListener implements RewardRequestTask.Listener {
        final WeakReference<FullScreenAd.Listener> a;

        private RewardRequestListener(WeakReference<FullScreenAd.Listener> listenerRef) {
            this.a = listenerRef;
        }

        @Override
        public void onNoResponse() {
            if (a.get() != null) {
                a.get().onEvent(AdEvent.REWARD_SERVER_FAILED.getName());
            }
        }

        @Override
        public void onResponse(RewardResponse result) {
            // A listener that has already been collected gets no event.
            if (a.get() == null) {
                return;
            }
            if (result != null && result.isSuccess()) {
                a.get().onEvent(AdEvent.REWARD_SERVER_SUCCESS.getName());
            } else {
                a.get().onEvent(AdEvent.REWARD_SERVER_FAILED.getName());
            }
        }
    }
}
