// Plain replacement for the ad SDK's class of this name, written from its caller
// (BotDetectionManager.reportSignals).
package com.facebook.ads.internal;

import android.text.TextUtils;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class SignalRequestConfigFactory {

    private static final int KEY_BYTES = 16; // AES-128

    /** The config is taken for the caller's sake; building a request needs nothing from it. */
    public SignalRequestConfigFactory(BotDetectionConfig config) {
    }

    /**
     * Null when apiEndpoint or uuid is empty. Otherwise the endpoint path is
     * apiEndpoint + "?uuid=..&beacon_id=..&package=.." (encoded by BotDetectionHttpClient.encodeParams;
     * a null id is written as its bare key) and the key is 16 fresh random bytes as Base64 text.
     */
    public SignalRequestConfig create(String apiEndpoint, String uuid, String beaconId, String packageName) {
        if (TextUtils.isEmpty(apiEndpoint) || TextUtils.isEmpty(uuid)) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uuid", uuid);
        params.put("beacon_id", beaconId);
        params.put("package", packageName);
        String endpointPath = apiEndpoint + "?" + BotDetectionHttpClient.encodeParams(params);

        byte[] key = new byte[KEY_BYTES];
        new SecureRandom().nextBytes(key);
        return new SignalRequestConfig(endpointPath, Base64.encodeToString(key, Base64.NO_WRAP));
    }
}
