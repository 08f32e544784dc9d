/*
 * Holds the current config and a reader for it. refreshConfig() pulls server config once and
 * adopts the reader's merged result; reportSignals() runs collection only when the config is
 * active and not marked nostart.
 */
package com.facebook.ads.internal;

import android.content.Context;

public class BotDetectionManager {

    private final Context context;
    private BotDetectionConfig config;
    private BotDetectionConfigReader reader;

    public BotDetectionManager(Context context, BotDetectionConfig config) {
        this.config = config;
        this.context = context;
        this.reader = new BotDetectionConfigReader(this.context, this.config);
    }

    /**
     * Skipped once the reader has fetched; after a failed fetch the reader stays unfetched, so the
     * next call tries again.
     */
    public void refreshConfig() {
        if (this.config != null && !this.config.isNoStart() && this.config.isSamplingEnabled()) {
            if(!reader.isFetched()) {
                reader.fetchConfig();
                // Needed after fetchConfig because the reader holds a new object after a merge
                // instead of changing this one.
                this.config = reader.getConfig();
            }
        }
    }

    public void reportSignals(String uuid, String beaconId, String apiEndpoint) {
        if (this.config != null && !this.config.isNoStart() && this.config.isActive()) {
            SignalRequestConfig requestConfig = new SignalRequestConfigFactory(this.config).create(apiEndpoint, uuid, beaconId, this.context.getPackageName());
            // A null request config means nothing is reported; bluetoothEnabled then decides
            // whether the native generator runs.
            if (requestConfig != null) {
                if (this.config.isBluetoothEnabled()) {
                    new NativeSignalGenerator(this.context, this.config, requestConfig).collectAndReport(apiEndpoint, uuid, beaconId);
                }
            }
        }
    }
}
