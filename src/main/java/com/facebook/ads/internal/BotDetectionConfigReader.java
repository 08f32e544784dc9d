/*
 * Fetches remote configuration once and merges it with the local BotDetectionConfig. fetchConfig()
 * builds the URL from the base URL and the app's version name, performs a GET and passes the
 * response to applyResponse(), which overlays server values on local ones, swaps in a newly built
 * config and notifies the ConfigListener. The fetched flag becomes true only after that path
 * finishes without throwing, so a failure leaves the reader ready to try again; callers read the
 * result through getConfig().
 */
package com.facebook.ads.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BotDetectionConfigReader {
    private final static String TAG = "rc";
    private final Context context;
    /**
     * Becomes true after the first fetch that completes without an exception and is never reset.
     */
    private final AtomicBoolean fetched;
    /**
     * Replaced, not mutated, by applyResponse; the instance passed in keeps its pre-fetch values
     * apart from its shared collections.
     */
    private BotDetectionConfig config;


    public BotDetectionConfigReader(Context context, BotDetectionConfig config) {
        this.config = config;
        this.context = context;
        this.fetched = new AtomicBoolean();
    }

    /**
     * Builds the merged-config summary for the listener. Present dynamic and excluded lists are
     * written as strings (JSON text, and Set.toString form such as "[a, b]"), but null ones as
     * empty collections, so consumers see two shapes.
     */
    private String buildConfigJson(int backgroundInterval, int foregroundInterval, boolean noStart, Map<String, Integer> samplingRates, JSONArray dynamicSignals, Set<String> excludedSignals) {
        JSONObject configJson = new JSONObject();
        try {
            // Written as 1 or 0, the same encoding the server response uses.
            configJson.put("nostart", noStart ? 1 : 0);
            configJson.put("fg_interval", foregroundInterval);
            configJson.put("bg_interval", backgroundInterval);
            configJson.put("sampling", samplingRates);
            configJson.put("dynamic_signals", dynamicSignals != null ? dynamicSignals.toString() : new JSONArray());
            configJson.put("excluded_signals", excludedSignals != null ? excludedSignals.toString() : new HashSet<>());
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        }

        return configJson.toString();
    }

    /**
     * Starts from local values and overrides them only for a 200 reply with a body; another
     * status, or a JSONException part way, keeps whatever was merged so far, and the config is
     * still rebuilt and the listener still called.
     */
    private void applyResponse(HttpResponse response) {
        String configFetched = null;
        int backgroundInterval;
        int foregroundInterval;
        boolean noStart;
        Map<String, Integer> samplingRates;
        JSONArray dynamicSignals;
        Set<String> excludedSignals;

        ConfigListener listener = this.config.getConfigListener();

        backgroundInterval = this.config.getBackgroundInterval();
        foregroundInterval = this.config.getForegroundInterval();
        noStart = this.config.isNoStart();
        samplingRates = this.config.getSamplingRates();
        dynamicSignals = this.config.getDynamicSignals();
        excludedSignals = this.config.getExcludedSignals();

        if (response.getBody() != null) {
            configFetched = response.getBody();
            try {
                if (response.getStatusCode() == 200) {
                    JSONObject configResponse = new JSONObject(configFetched);
                    // -1 marks an absent key so Math.max falls back to the local value, e.g. no
                    // "bg_interval" with local 60 gives 60.
                    int bgValueFormServer = -1;
                    int fgValueFromServer = -1;
                    if (configResponse.has("bg_interval")) {
                        bgValueFormServer = configResponse.getInt("bg_interval");
                    }
                    backgroundInterval = Math.max(bgValueFormServer, this.config.getBackgroundInterval());
                    if (configResponse.has("fg_interval")) {
                        fgValueFromServer = configResponse.getInt("fg_interval");
                    }
                    foregroundInterval = Math.max(fgValueFromServer, this.config.getForegroundInterval());
                    // The server can switch nostart on, but a local true is never cleared.
                    noStart = this.config.isNoStart() || (configResponse.has("nostart") && configResponse.getInt("nostart") != 0);
                    if (configResponse.has("sampling")) {
                        // The sampling value is read as text and reparsed; each rate goes through
                        // Integer.parseInt, so a non-numeric rate throws NumberFormatException,
                        // which skips this catch, reaches fetchConfig's catch and leaves the
                        // config and the fetched flag unchanged.
                        JSONObject samplingJson = new JSONObject(configResponse.getString("sampling"));
                        Iterator<String> samplingKeys = samplingJson.keys();
                        while (samplingKeys.hasNext()) {
                            String key = samplingKeys.next();
                            samplingRates.put(key, Integer.parseInt(samplingJson.optString(key)));
                        }
                    }
                    // A 200 reply without "dynamic_signals" yields an empty array, clearing any
                    // local list.
                    dynamicSignals = configResponse.has("dynamic_signals") ? configResponse.getJSONArray("dynamic_signals") : (new JSONArray());
                    JSONArray excludedSignalResponse = configResponse.has("excluded_signals") ? configResponse.getJSONArray("excluded_signals") : (new JSONArray());
                    for (int i = 0; i < excludedSignalResponse.length(); i++) {
                        excludedSignals.add(excludedSignalResponse.getString(i));
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "Json Parsing Error ", e);
            }
        }

        // Rebuilds instead of editing: each field not merged above is copied from the previous
        // config, so a new config field must be added here too or it falls back to its default
        // after a fetch.
        this.config = new BotDetectionConfig.BotDetectionConfigBuilder()
                .setBaseUrl(this.config.getBaseUrl())
                .setBackgroundInterval(backgroundInterval)
                .setForegroundInterval(foregroundInterval)
                .setSessionId(this.config.getSessionId())
                .setActive(this.config.isActive())
                .setEnabled(this.config.isEnabled())
                .setMaxRetryCount(this.config.getMaxRetryCount())
                .setNoStart(noStart)
                .setMinRetryCount(this.config.getMinRetryCount())
                .setSamplingEnabled(this.config.isSamplingEnabled())
                .setReportListener(this.config.getReportListener())
                .setConfigListener(this.config.getConfigListener())
                .setExcludedSignals(excludedSignals)
                .setBluetoothEnabled(this.config.isBluetoothEnabled())
                .setWifiEnabled(this.config.isWifiEnabled())
                .setAudioEnabled(this.config.isAudioEnabled())
                .setAppInfoEnabled(this.config.isAppInfoEnabled())
                .setProcessEnabled(this.config.isProcessEnabled())
                .setDeviceEnabled(this.config.isDeviceEnabled())
                .setNetworkEnabled(this.config.isNetworkEnabled())
                .setSensorEnabled(this.config.isSensorEnabled())
                .setStorageEnabled(this.config.isStorageEnabled())
                .setBatteryEnabled(this.config.isBatteryEnabled())
                .setScreenEnabled(this.config.isScreenEnabled())
                .setLoggingEnabled(this.config.isLoggingEnabled())
                .setDebugMode(this.config.isDebugMode())
                .setTestMode(this.config.isTestMode())
                .setSamplingRates(samplingRates)
                .setDynamicSignals(dynamicSignals)
                .build();
        // Still null when the response body was null, and passed to the listener that way.
        String finalConfigFetched = configFetched;
        if (listener != null) {
            // Arguments in order: signals from SignalUtils, the raw response body, the
            // merged-config summary and the response error body.
            listener.onConfigFetched(SignalUtils.getSignals(), finalConfigFetched, buildConfigJson(backgroundInterval, foregroundInterval, noStart, samplingRates, dynamicSignals, excludedSignals), response.getErrorBody());
        }
    }

    @SuppressLint("CatchGeneralException")
    public void fetchConfig() {
        // Fetch only if sampling is enabled and not fetched before
        if (this.config.isSamplingEnabled() && !fetched.get()) {
            try {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Plain concatenation, e.g. a base ending in "/cfg/" with version "2.1" ends in
                // "/cfg/2.1".
                String configPoolingUrl = this.config.getBaseUrl() + packageInfo.versionName;
                // The client turns network errors into a 400 response instead of throwing, so such
                // failures still reach applyResponse and mark the reader fetched.
                HttpResponse finalResponse = new BotDetectionHttpClient(configPoolingUrl, "GET").execute();
                applyResponse(finalResponse);
                // Reached only when nothing above threw; NameNotFoundException or an exception
                // escaping applyResponse leaves fetched false.
                fetched.compareAndSet(false, true);
            } catch (Exception e) {
                Log.e(TAG, "BaseBotDetection::WhiteOpsConfigReader PackageManager.NameNotFoundException", e);
            }
        }
    }

    public BotDetectionConfig getConfig() {
        return this.config;
    }

    public boolean isFetched() {
        return this.fetched.get();
    }
}
