// Plain stand-in for the ad SDK's internal type mn, written from its callers (ld).
package com.facebook.ads.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Click handler: a(..) sets the click (URL, client token, extras); performClick() logs it with the
 * view's viewability and touch data, tells the listener the click event and, while the action is
 * enabled, opens the click URL with ACTION_VIEW. b(..) logs that an ad clicked earlier completed.
 */
public class mn extends View {

    private final boolean a;
    private final boolean b;
    private final String c;
    private final String d;
    private final fl e;
    private final km.a_2 f;
    private final mf.a_2 g;
    private final mf.b_2 h;
    private boolean i = true;
    private String j;
    private String k;
    private Map<String, String> l = new HashMap<>();

    public mn(
            Context context,
            boolean notifyListener,
            boolean inline,
            String clickEvent,
            String unitId,
            fl eventLogger,
            km.a_2 listener,
            mf.a_2 viewabilityChecker,
            mf.b_2 touchDataRecorder) {
        super(context);
        this.a = notifyListener;
        this.b = inline;
        this.c = clickEvent;
        this.d = unitId;
        this.e = eventLogger;
        this.f = listener;
        this.g = viewabilityChecker;
        this.h = touchDataRecorder;
    }

    public void a(String clickUrl, String clientToken, Map<String, String> extras) {
        this.j = clickUrl;
        this.k = clientToken;
        this.l = extras != null ? extras : new HashMap<String, String>();
    }

    public void b(String clickUrl, String clientToken, Map<String, String> extras) {
        Map<String, String> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }
        params.put("type", "click_complete");
        params.put("url", clickUrl != null ? clickUrl : "");
        params.put("unit", d != null ? d : "");
        if (e != null) {
            e.l(clientToken, params);
        }
    }

    public void setActionEnabled(boolean enabled) {
        this.i = enabled;
    }

    @Override
    public boolean performClick() {
        super.performClick();

        Map<String, String> params = new HashMap<>(l);
        if (g != null) {
            g.a(params);
        }
        if (h != null) {
            params.put("touch", ix.a(h.e()));
        }
        params.put("type", "click");
        params.put("unit", d != null ? d : "");
        params.put("inline", String.valueOf(b));
        if (e != null) {
            e.l(k, params);
        }

        if (a && f != null) {
            f.a(c);
        }

        if (i && !TextUtils.isEmpty(j)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(j));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // Nothing can open the link; the click is still logged.
            }
        }
        return true;
    }
}
