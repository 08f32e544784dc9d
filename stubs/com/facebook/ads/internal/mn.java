// Plain stand-in for the ad SDK's internal type mn, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Click handler: a(..) sets the click URL; performClick() tells the listener the click event and,
 * while the action is enabled, opens the URL with ACTION_VIEW. b(..) logs that a clicked ad
 * completed.
 */
public class mn extends View {

    private final boolean a;
    private final String c;
    private final fl e;
    private final FullScreenAd.Listener f;
    private boolean i = true;
    private String j;

    public mn(Context context, boolean notifyListener, boolean inline, String clickEvent,
            String unitId, fl eventLogger, FullScreenAd.Listener listener, mf.a_2 viewabilityChecker,
            mf.b_2 touchDataRecorder) {
        super(context);
        this.a = notifyListener;
        this.c = clickEvent;
        this.e = eventLogger;
        this.f = listener;
    }

    public void a(String clickUrl, String clientToken, Map<String, String> extras) {
        this.j = clickUrl;
    }

    public void b(String clickUrl, String clientToken, Map<String, String> extras) {
        Map<String, String> params = new HashMap<>(extras);
        params.put("type", "click_complete");
        e.l(clientToken, params);
    }

    public void setActionEnabled(boolean enabled) {
        this.i = enabled;
    }

    @Override
    public boolean performClick() {
        if (a && f != null) {
            f.onEvent(c);
        }
        if (i && j != null) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(j)));
        }
        return true;
    }
}
