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

    private final boolean notifyListener;
    private final String clickEvent;
    private final fl eventLogger;
    private final FullScreenAd.Listener listener;
    private boolean actionEnabled = true;
    private String clickUrl;

    public mn(Context context, boolean notifyListener, boolean inline, String clickEvent,
            String unitId, fl eventLogger, FullScreenAd.Listener listener, mf.ViewabilityChecker viewabilityChecker,
            mf.TouchDataRecorder touchDataRecorder) {
        super(context);
        this.notifyListener = notifyListener;
        this.clickEvent = clickEvent;
        this.eventLogger = eventLogger;
        this.listener = listener;
    }

    public void a(String clickUrl, String clientToken, Map<String, String> extras) {
        this.clickUrl = clickUrl;
    }

    public void b(String clickUrl, String clientToken, Map<String, String> extras) {
        Map<String, String> params = new HashMap<>(extras);
        params.put("type", "click_complete");
        eventLogger.l(clientToken, params);
    }

    public void setActionEnabled(boolean enabled) {
        this.actionEnabled = enabled;
    }

    @Override
    public boolean performClick() {
        if (notifyListener && listener != null) {
            listener.onEvent(clickEvent);
        }
        if (actionEnabled && clickUrl != null) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
        }
        return true;
    }
}
