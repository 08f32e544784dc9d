/*
 * Records the host app's ApplicationInfo details (debuggable and persistent bits, raw flags,
 * target SDK, directories, process name, task affinity, theme) as primary signals in
 * SignalCollector's shared store, plus a random id and a timestamp. Fields that need a newer API
 * level get a fallback "unknown" entry on older devices instead.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.UUID;

public class AppInfoCollector extends SignalCollector {

    private final ApplicationInfo applicationInfo;

    /**
     * ApplicationInfo is read once here, so every later collect() reports this same snapshot.
     */
    public AppInfoCollector(Context context) {
        this.applicationInfo = context.getApplicationInfo();

    }

    public void collect() {
        addSignal("app_debuggable", (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0, true);
        addSignal("persistent", (applicationInfo.flags & ApplicationInfo.FLAG_PERSISTENT) != 0, true);
        addSignal("app_flags", applicationInfo.flags, true);
        addSignal("target_sdk_version", applicationInfo.targetSdkVersion, true);
        addSignal("app_data_dir", applicationInfo.dataDir, true);
        addSignal("app_process_name", applicationInfo.processName, true);
        addSignal("app_source_dir", applicationInfo.sourceDir, true);
        addSignal("app_task_affinity", applicationInfo.taskAffinity, true);
        addSignal("app_theme", applicationInfo.theme, true);

        // deviceProtectedDataDir and minSdkVersion need API 24, hence strictly above M (23); older
        // releases get "unknown" in the fallback map.
        if (sdkVersion > Build.VERSION_CODES.M) {
            addSignal("device_protected_data_dir", applicationInfo.deviceProtectedDataDir, true);
        } else {
            addSignal("device_protected_data_dir", "unknown", false);
        }

        if (sdkVersion > Build.VERSION_CODES.M) {
            addSignal("min_sdk_version", applicationInfo.minSdkVersion, true);
        } else {
            addSignal("min_sdk_version", "unknown", false);
        }

        // category exists from API 26, so the test is strictly above N_MR1 (25).
        if (sdkVersion > Build.VERSION_CODES.N_MR1) {
            addSignal("app_category", applicationInfo.category, true);
        } else {
            addSignal("app_category", "unknown", false);
        }

        // Random session id and current timestamp.
        addSignal("wo_ssid", UUID.randomUUID().toString(), true);
        // Stored as a string of epoch milliseconds, unlike the numeric values above.
        addSignal("ts", String.valueOf(System.currentTimeMillis()), true);
    }
}
