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

/**
 * Hosts a rewarded-video ad inside a full-screen activity, reports lifecycle events to the
 * listener and requests the reward from the server once playback completes.
 */
@TargetApi(16)
public class ld extends RelativeLayout implements km, oh.c {
    private final ae b;
    private final fl a;
    private final ab c;
    private final o d;
    private Context f;
    private cq g;
    private int e;
    km.a_2 h;
    private oh l;
    private f n;
    private boolean m;
    private boolean k;
    private Executor i = jc.b;

    private mn a(mf webView) {
        return new mn(
                f,
                true,
                false,
                px.REWARDED_VIDEO_AD_CLICK.a(),
                d.a(),
                a,
                h,
                webView.getViewabilityChecker(),
                webView.getTouchDataRecorder());
    }

    // Back press is allowed only until the video has completed
    private final cq.c j = new cq.c() {
        @Override
        public boolean a() {
            return !ld.this.m;
        }
    };

    public ld(
            Context context,
            fl eventLogger,
            km.a_2 listener,
            ae adData) {
        super(context);
        this.f = context;
        this.h = listener;
        this.a = eventLogger;
        this.b = adData;
        this.c = adData.j().k();
        this.d = adData.i();
    }

    @Override
    public void a() {
        if (g != null) {
            g.b(j);
            kl.a(
                    g.i(),
                    e);
        }

        if (l != null) {
            final mf webView = l.getAdWebView();
            if (webView != null && !TextUtils.isEmpty(b.a())) {
                final Map<String, String> params = new HashMap<>();
                webView.getViewabilityChecker().a(params);
                params.put(
                        "touch",
                        ix.a(webView.getTouchDataRecorder().e()));
                a.l(b.a(), params);
            }

            l.f();
        }

        h = null;
        g = null;
        f = null;
    }

    @Override
    public void a(Intent intent, Bundle savedInstanceState, cq activity) {
        // Once a() has torn the view down, the listener and context are null and a later start
        // does nothing.
        if (h == null || f == null) {
            return;
        }

        this.g = activity;
        activity.a(j);

        Activity parentActivity = activity.i();
        // The activity's own orientation is saved so that a() can restore it after the ad has
        // forced its own.
        e = parentActivity.getRequestedOrientation();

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

        // The ad view exists only after start, so later methods that call l directly assume start
        // has already run.
        l = new oh(f, ac.a(b), a, h, this, true, false);
        addView(l);
        h.a(this);
        l.c();
    }

    @Override
    public void a(Bundle outState) {
    }

    @Override
    public void a(
            qw adRequestParams,
            jj adRequestOptions) {
        // Only the first call creates and binds the impression tracker; each later call reuses it
        // and just triggers it again.
        if (this.n == null) {
            final of visibilityListener = new of() {
                @Override
                public void a() {
                    if (ld.this.h != null) {
                        ld.this.h.a(px.REWARDED_VIDEO_IMPRESSION.a());
                    }
                }
            };

            this.n = new f(
                    getContext(),
                    a,
                    adRequestParams,
                    adRequestOptions,
                    visibilityListener);
            this.n.a(b);
        }
        this.n.a();
    }

    @Override
    public void a(boolean clickThroughFromEndCard) {
        // This records that a click happened, so completion can also report the click-through.
        k = true;
        final mf webView = l.getAdWebView();
        if (webView == null) {
            return;
        }

        mn clickHandler = a(webView);
        clickHandler.a(
                b.h(),
                b.a(),
                new HashMap<String, String>());
        // The click action is turned off when the click comes from the end card, so performClick
        // only logs it and opens nothing.
        clickHandler.setActionEnabled(!clickThroughFromEndCard);

        clickHandler.performClick();
    }

    @Override
    public void b() {
        // Setting this flag stops back presses from being blocked through the back-press callback.
        m = true;

        String bRewardUrl = b.k().a();
        // The reward request goes out only with a reward URL and before teardown clears the
        // context.
        if (f != null && !TextUtils.isEmpty(bRewardUrl)) {
            jz rewardServerRequestTask = new jz(
                    f,
                    new HashMap<String, String>());
            // The result callback holds the listener only through a weak reference, so a late
            // server reply cannot keep it alive. Once the listener is collected, the reply is
            // dropped.
            rewardServerRequestTask.a(new a_2(new WeakReference<>(h)));
            rewardServerRequestTask.executeOnExecutor(i, bRewardUrl);
        }

        if (h != null) {
            h.a(px.REWARDED_VIDEO_COMPLETE.a(), new CompletedEvent(0, 0));
        }

        final mf webView = l.getAdWebView();
        // The completion event is sent only if the user clicked earlier and the web view still
        // exists.
        if (!k || webView == null) {
            return;
        }

        mn completeClickHandler = a(webView);
        completeClickHandler.b(
                b.h(),
                b.a(),
                new HashMap<String, String>());
    }

    @Override
    public void b(boolean fromUser) {
        l.d();
    }

    @Override
    public void b_(boolean fromUser) {
        l.e();
    }

    @Override
    public void c() {
        if (h != null) {
            h.a(px.REWARDED_VIDEO_END_ACTIVITY.a());
        }
    }

    @Override
    public void c_() {
    }

    @Override
    public void d() {
        if (h != null) {
            h.a(px.REWARDED_VIDEO_ERROR.a());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Focus changes that arrive before start or after teardown are ignored when there is no
        // web view.
        mf adWebView = l.getAdWebView();
        if (adWebView == null) {
            return;
        }

        if (hasWindowFocus) {
            // Regaining focus calls b(false) and losing it calls b_(false), which pass the change
            // on to the ad view as l.d() and l.e().
            b(false);
        } else {
            b_(false);
        }
    }

    public void setListener(km.a_2 listener) {
        this.h = listener;
    }

    static class a_2 implements jz.a_2 {
        final WeakReference<km.a_2> a;

        private a_2(WeakReference<km.a_2> listenerRef) {
            this.a = listenerRef;
        }

        @Override
        public void a() {
            if (a.get() != null) {
                a.get().a(px.REWARD_SERVER_FAILED.a());
            }
        }

        @Override
        public void a(ka result) {
            if (a.get() == null) {
                return;
            }
            // A null result counts as a failure, the same as a negative one.
            if (result != null && result.a()) {
                a.get().a(px.REWARD_SERVER_SUCCESS.a());
            } else {
                a.get().a(px.REWARD_SERVER_FAILED.a());
            }
        }
    }
}
