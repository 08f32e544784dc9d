// Plain stand-in for the ad SDK's internal type ix, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

import org.json.JSONObject;

import java.util.Map;

/** JSON helpers. */
public final class ix {

    private ix() {
    }

    /** The map as JSON object text. */
    public static String a(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
