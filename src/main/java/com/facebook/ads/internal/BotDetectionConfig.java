/*
 * Holds the settings that steer bot detection: the config endpoint, on/off gates, retry bounds,
 * intervals, sampling rates, dynamic and excluded signal lists, listeners and one flag per signal
 * collector. The constructor is private, so instances come from the nested builder, whose build()
 * copies each field across. Getters return collection references directly, so a Map, Set or
 * JSONArray given to the builder is the same object that BotDetectionConfigReader later reads and
 * adds server values into.
 */
package com.facebook.ads.internal;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class BotDetectionConfig {
    /**
     * Prefix for the config fetch; the reader appends the app's versionName with no separator, so
     * this string must already end where the version belongs.
     */
    String baseUrl;
    /**
     * Gate checked by BotDetectionManager.reportSignals; each server merge carries it over
     * unchanged.
     */
    boolean active;
    boolean enabled;
    /**
     * When true, BotDetectionManager neither refreshes config nor reports; a server "nostart" can
     * set it but never clear it, since the reader ORs the two.
     */
    boolean noStart;
    boolean testMode;
    boolean debugMode;
    /**
     * Gate for fetching remote config; when false, refreshConfig and fetchConfig do nothing.
     */
    boolean samplingEnabled;
    boolean loggingEnabled;

    /**
     * Retry bounds are carried over unchanged by each server merge.
     */
    int minRetryCount;
    int maxRetryCount;
    /**
     * Intervals act as floors on the server's values: after a fetch each is the larger of the two,
     * e.g. local 60 with server 30 stays 60, server 120 raises it to 120.
     */
    int backgroundInterval;
    int foregroundInterval;

    String sessionId;
    /**
     * Replaced outright by the server's "dynamic_signals" array after a 200 reply, or by an empty
     * array if that key is absent.
     */
    JSONArray dynamicSignals;
    ReportListener reportListener;
    ConfigListener configListener;
    /**
     * Server "excluded_signals" names are added into this same Set in place, so it must be mutable
     * and non-null before a 200 reply carrying that key arrives.
     */
    Set<String> excludedSignals;
    /**
     * Server "sampling" entries are parsed as integers and put into this same Map, overwriting
     * matching keys, so it must be mutable.
     */
    Map<String, Integer> samplingRates;

    /**
     * One switch per collector family; BotDetectionManager checks bluetoothEnabled before running
     * the native signal generator, and merges copy every flag unchanged.
     */
    boolean bluetoothEnabled;
    boolean wifiEnabled;
    boolean audioEnabled;
    boolean appInfoEnabled;
    boolean processEnabled;
    boolean deviceEnabled;
    boolean networkEnabled;
    boolean sensorEnabled;
    boolean storageEnabled;
    boolean batteryEnabled;
    boolean screenEnabled;

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public int getMinRetryCount() {
        return minRetryCount;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public ReportListener getReportListener() {
        return reportListener;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getBackgroundInterval() {
        return backgroundInterval;
    }

    public int getForegroundInterval() {
        return foregroundInterval;
    }

    public boolean isNoStart() {
        return noStart;
    }

    /**
     * Returns the live Map, not a copy, so changes through it are seen by each config built with
     * the same Map.
     */
    public Map<String, Integer> getSamplingRates() {
        return samplingRates;
    }

    public JSONArray getDynamicSignals() {
        return dynamicSignals;
    }

    /**
     * Returns the live Set; the reader adds server exclusions through this reference.
     */
    public Set<String> getExcludedSignals() {
        return excludedSignals;
    }

    public boolean isSamplingEnabled() {
        return samplingEnabled;
    }

    public ConfigListener getConfigListener() {
        return configListener;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isAppInfoEnabled() {
        return appInfoEnabled;
    }

    public boolean isProcessEnabled() {
        return processEnabled;
    }

    public boolean isDeviceEnabled() {
        return deviceEnabled;
    }

    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    public boolean isSensorEnabled() {
        return sensorEnabled;
    }

    public boolean isStorageEnabled() {
        return storageEnabled;
    }

    public boolean isBatteryEnabled() {
        return batteryEnabled;
    }

    public boolean isScreenEnabled() {
        return screenEnabled;
    }


    /**
     * Private so a config can only be assembled through BotDetectionConfigBuilder.
     */
    private BotDetectionConfig() {
    }

    /**
     * Each setter stores its argument and returns this, so calls chain in any order; fields never
     * set keep Java defaults (false, 0, null).
     */
    public static class BotDetectionConfigBuilder {
        private String baseUrl;
        private boolean active;
        private boolean enabled;
        private boolean noStart;
        private boolean testMode;
        private boolean debugMode;
        private boolean samplingEnabled;
        private boolean loggingEnabled;

        private int minRetryCount;
        /**
         * The explicit 0 equals the default an unset int would have anyway.
         */
        private int maxRetryCount = 0;
        private ReportListener reportListener;
        private int backgroundInterval;
        private int foregroundInterval;
        private String sessionId;
        private JSONArray dynamicSignals;
        private ConfigListener configListener;
        private Set<String> excludedSignals;
        private Map<String, Integer> samplingRates;

        private boolean bluetoothEnabled;
        private boolean wifiEnabled;
        private boolean audioEnabled;
        private boolean appInfoEnabled;
        private boolean processEnabled;
        private boolean deviceEnabled;
        private boolean networkEnabled;
        private boolean sensorEnabled;
        private boolean storageEnabled;
        private boolean batteryEnabled;
        private boolean screenEnabled;

        public BotDetectionConfigBuilder setMinRetryCount(int minRetryCount) {
            this.minRetryCount = minRetryCount;
            return this;
        }

        public BotDetectionConfigBuilder setConfigListener(ConfigListener configListener) {
            this.configListener = configListener;
            return this;
        }

        public BotDetectionConfigBuilder setReportListener(ReportListener reportListener) {
            this.reportListener = reportListener;
            return this;
        }

        public BotDetectionConfigBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Keeps the caller's Map as given; later merges write into it.
         */
        public BotDetectionConfigBuilder setSamplingRates(Map<String, Integer> samplingRates) {
            this.samplingRates = samplingRates;
            return this;
        }

        public BotDetectionConfigBuilder setExcludedSignals(Set<String> excludedSignals) {
            this.excludedSignals = excludedSignals;
            return this;
        }

        public BotDetectionConfigBuilder setDynamicSignals(JSONArray dynamicSignals) {
            this.dynamicSignals = dynamicSignals;
            return this;
        }

        public BotDetectionConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public BotDetectionConfigBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public BotDetectionConfigBuilder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public BotDetectionConfigBuilder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public BotDetectionConfigBuilder setBackgroundInterval(int backgroundInterval) {
            this.backgroundInterval = backgroundInterval;
            return this;
        }

        public BotDetectionConfigBuilder setNoStart(boolean noStart) {
            this.noStart = noStart;
            return this;
        }

        public BotDetectionConfigBuilder setForegroundInterval(int foregroundInterval) {
            this.foregroundInterval = foregroundInterval;
            return this;
        }

        public BotDetectionConfigBuilder setSamplingEnabled(boolean samplingEnabled) {
            this.samplingEnabled = samplingEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setBluetoothEnabled(boolean bluetoothEnabled) {
            this.bluetoothEnabled = bluetoothEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setWifiEnabled(boolean wifiEnabled) {
            this.wifiEnabled = wifiEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setAudioEnabled(boolean audioEnabled) {
            this.audioEnabled = audioEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setAppInfoEnabled(boolean appInfoEnabled) {
            this.appInfoEnabled = appInfoEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setProcessEnabled(boolean processEnabled) {
            this.processEnabled = processEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setDeviceEnabled(boolean deviceEnabled) {
            this.deviceEnabled = deviceEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setNetworkEnabled(boolean networkEnabled) {
            this.networkEnabled = networkEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setSensorEnabled(boolean sensorEnabled) {
            this.sensorEnabled = sensorEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setStorageEnabled(boolean storageEnabled) {
            this.storageEnabled = storageEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setBatteryEnabled(boolean batteryEnabled) {
            this.batteryEnabled = batteryEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setScreenEnabled(boolean screenEnabled) {
            this.screenEnabled = screenEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public BotDetectionConfigBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public BotDetectionConfigBuilder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        /**
         * Copies every builder field into a fresh config; collections pass by reference, so two
         * configs built from one builder share the same Map, Set and JSONArray.
         */
        public BotDetectionConfig build() {
            BotDetectionConfig config = new BotDetectionConfig();
            config.enabled = this.enabled;
            config.sessionId = this.sessionId;
            config.active = this.active;
            config.minRetryCount = this.minRetryCount;
            config.maxRetryCount = this.maxRetryCount;
            config.reportListener = this.reportListener;
            config.baseUrl = this.baseUrl;
            config.backgroundInterval = this.backgroundInterval;
            config.foregroundInterval = this.foregroundInterval;
            config.noStart = this.noStart;
            config.samplingRates = this.samplingRates;
            config.dynamicSignals = this.dynamicSignals;
            config.samplingEnabled = this.samplingEnabled;
            config.configListener = this.configListener;
            config.excludedSignals = this.excludedSignals;
            config.bluetoothEnabled = this.bluetoothEnabled;
            config.wifiEnabled = this.wifiEnabled;
            config.audioEnabled = this.audioEnabled;
            config.appInfoEnabled = this.appInfoEnabled;
            config.processEnabled = this.processEnabled;
            config.deviceEnabled = this.deviceEnabled;
            config.networkEnabled = this.networkEnabled;
            config.sensorEnabled = this.sensorEnabled;
            config.storageEnabled = this.storageEnabled;
            config.batteryEnabled = this.batteryEnabled;
            config.screenEnabled = this.screenEnabled;
            config.loggingEnabled = this.loggingEnabled;
            config.debugMode = this.debugMode;
            config.testMode = this.testMode;

            return config;
        }
    }
}
