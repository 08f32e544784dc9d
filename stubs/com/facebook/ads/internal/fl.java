// Plain stand-in for the ad SDK's internal type fl, written from its callers (RewardedVideoHostView, f, mn).
package com.facebook.ads.internal;

import java.util.Map;

/** Event logger: l(token, data) logs one event for the ad with that client token. */
public interface fl {
    void l(String clientToken, Map<String, String> data);
}
