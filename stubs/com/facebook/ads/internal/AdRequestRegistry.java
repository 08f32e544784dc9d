// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.os.Messenger;

import java.util.HashMap;
import java.util.Map;

/**
 * The reply Messenger registered for each ad id.
 */
public class AdRequestRegistry {

    private static final AdRequestRegistry INSTANCE = new AdRequestRegistry();

    private final Map<String, Messenger> messengers = new HashMap<>();

    public static AdRequestRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String adId, Messenger messenger) {
        if (adId != null && messenger != null) {
            messengers.put(adId, messenger);
        }
    }

    public synchronized void unregister(String adId) {
        messengers.remove(adId);
    }

    public synchronized Messenger get(String adId) {
        return messengers.get(adId);
    }

    public synchronized void clear() {
        messengers.clear();
    }
}
