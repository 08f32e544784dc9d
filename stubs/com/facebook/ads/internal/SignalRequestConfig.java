// Plain replacement for the ad SDK's class of this name, written from its callers
// (BotDetectionManager, NativeSignalGenerator, SignalRequestConfigFactory).
package com.facebook.ads.internal;

/** Where a signal report goes and the key its data is encrypted with (see SignalEncryptor). */
public class SignalRequestConfig {
    private final String endpointPath;
    private final String decryptionKey;

    public SignalRequestConfig(String endpointPath, String decryptionKey) {
        this.endpointPath = endpointPath;
        this.decryptionKey = decryptionKey;
    }

    public String getEndpointPath() {
        return endpointPath;
    }

    /** The AES key as Base64 text (android.util.Base64, NO_WRAP) of 16 bytes. */
    public String getDecryptionKey() {
        return decryptionKey;
    }
}
