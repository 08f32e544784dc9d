// Plain stand-in for the ad SDK's internal type oh, written from its callers (ld).
package com.facebook.ads.internal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The ad's view: it holds the ad's web view (mf). c() shows it and reports it shown to its
 * callback, which is then the ad's impression; d() resumes, e() pauses, f() destroys it.
 */
public class oh extends RelativeLayout {

    private final c a;
    private mf b;
    private boolean c;
    private boolean d;

    /**
     * The ad data, logger, listener and the two display flags are what the host passes; this
     * stand-in needs only the callback.
     */
    public oh(
            Context context,
            ae adData,
            fl eventLogger,
            km.a_2 listener,
            c callback,
            boolean flag1,
            boolean flag2) {
        super(context);
        this.a = callback;
        this.b = new mf(context);
        addView(b, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The ad's web view, null once f() has destroyed it. */
    public mf getAdWebView() {
        return b;
    }

    /** Shows the ad; the first call reports it shown. */
    public void c() {
        if (c || b == null) {
            return;
        }
        c = true;
        a.a(new qw(), new jj());
    }

    /** Resumes the ad. */
    public void d() {
        d = false;
    }

    /** Pauses the ad. */
    public void e() {
        d = true;
    }

    /** Destroys the ad's web view. */
    public void f() {
        if (b != null) {
            removeView(b);
            b = null;
        }
    }

    public boolean isPaused() {
        return d;
    }

    /** What the ad's view reports to its host. */
    public interface c {
        /** The ad was shown (impression). */
        void a(qw adRequestParams, jj adRequestOptions);

        /** The ad was clicked; true when the click came from the end card. */
        void a(boolean clickThroughFromEndCard);

        /** The video has completed. */
        void b();

        /** The user ended the ad. */
        void c();

        /** The ad's view finished loading. */
        void c_();

        /** The ad failed. */
        void d();
    }
}
