// Plain replacement for the ad SDK's class of this name, written from its callers
// (BotDetectionConfigReader, NativeSignalGenerator).
package com.facebook.ads.internal;

import java.util.UUID;

public final class SignalUtils {

    /** The ad format a signal report is sent for. */
    public enum AdFormat {
        NATIVE
    }

    private SignalUtils() {
    }

    /** The signals collected so far (SignalCollector.signals) as JSON text. */
    public static String getSignals() {
        return SignalCollector.signals.toString();
    }

    /** A fresh random id. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
