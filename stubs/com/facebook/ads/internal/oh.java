// Plain stand-in for the ad SDK's internal type oh, written from its callers (ld).
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The ad's view, holding the ad's web view (mf). c() shows it and reports the impression to its
 * callback once; d() resumes, e() pauses, f() destroys the web view.
 */
public class oh extends RelativeLayout {

    private final c a;
    private mf b;
    private boolean c;
    boolean d;

    /** Only the callback is used here; the other arguments are the host's. */
    public oh(Context context, ae adData, fl eventLogger, km.a_2 listener, c callback,
            boolean flag1, boolean flag2) {
        super(context);
        this.a = callback;
        this.b = new mf(context);
        addView(b);
    }

    public mf getAdWebView() {
        return b;
    }

    public void c() {
        if (!c && b != null) {
            c = true;
            a.a(new qw(), new jj());
        }
    }

    public void d() {
        d = false;
    }

    public void e() {
        d = true;
    }

    public void f() {
        removeView(b);
        b = null;
    }

    /** What the ad's view reports to its host. */
    public interface c {
        /** Impression. */
        void a(qw adRequestParams, jj adRequestOptions);

        /** Click; true when it came from the end card. */
        void a(boolean clickThroughFromEndCard);

        /** Video completed. */
        void b();

        /** The user ended the ad. */
        void c();

        /** Loaded. */
        void c_();

        /** Error. */
        void d();
    }
}
