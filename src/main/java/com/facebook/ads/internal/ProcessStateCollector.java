/*
 * Records how the system ranks the app process (importance, visible, foreground) and the device's
 * input and OpenGL ES configuration from ActivityManager. A missing service or configuration
 * yields fallback "error" entries, and releases before API 16 get "unknown" for the process
 * ranking.
 */
package com.facebook.ads.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

public class ProcessStateCollector extends SignalCollector {

    /**
     * Holder that getMyMemoryState fills in place on each collect().
     */
    private final ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
    private final Context context;

    public ProcessStateCollector(Context context) {
        this.context = context;
    }

    public void collect() {

        if (android.os.Build.VERSION.SDK_INT >= 16) {
            Integer appImportance = null;
            if (android.os.Build.VERSION.SDK_INT >= 16 && runningAppProcessInfo != null) {
                // Fills the holder for the calling process; importance is then read from it.
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
                appImportance = runningAppProcessInfo.importance;
            }
            if (appImportance != null) {
                addSignal("app_importance", appImportance, true);
                // Visible covers both foreground and visible importance, e.g. IMPORTANCE_VISIBLE
                // gives visible true but foreground false.
                addSignal("app_visible", appImportance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appImportance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE, true);
                addSignal("app_foreground", appImportance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, true);
            } else {
                addSignal("app_importance", "error", false);
                addSignal("app_visible", "error", false);
                addSignal("app_foreground", "error", false);
            }
        } else {
            addSignal("app_importance", "unknown", false);
            addSignal("app_visible", "unknown", false);
            addSignal("app_foreground", "unknown", false);
        }

        /* Collecting device configuration signals */
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo;
        // The assignment runs only when the manager is non-null, so either a missing service or
        // missing configuration sends all four keys to the fallback map.
        if (activityManager == null || (configurationInfo = activityManager.getDeviceConfigurationInfo()) == null){
            addSignal("open_gles_version", "error", false);
            addSignal("keyboard_kind", "error", false);
            addSignal("input_preference", "error", false);
            addSignal("touchscreen_kind", "error", false);
        } else {
            // getGlEsVersion returns text such as "3.0"; the other three are raw ConfigurationInfo
            // constants.
            addSignal("open_gles_version", configurationInfo.getGlEsVersion(), true);
            addSignal("keyboard_kind", configurationInfo.reqKeyboardType, true);
            addSignal("input_preference", configurationInfo.reqNavigation, true);
            addSignal("touchscreen_kind", configurationInfo.reqTouchScreen, true);
        }
    }
}
