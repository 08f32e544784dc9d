/*
 * Base for signal collectors: addSignal writes into two static JSONObjects shared by every
 * collector in the process, primary values into signals and fallback markers into fallbackSignals,
 * and helpers check device features and permissions.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignalCollector {

    public static final String TAG = SignalCollector.class.getSimpleName();
    /**
     * Static and shared, so a key written by one collector overwrites the same key from another or
     * from an earlier run.
     */
    public static JSONObject signals = new JSONObject();

    public static JSONObject fallbackSignals = new JSONObject();

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public void addSignal(String key, @Nullable Object value, boolean primary) {
        try {
            if (primary) {
                // Null becomes the string "null" here; fallback values are stringified, with null
                // becoming "error".
                signals.put(key, (value == null ? "null" : value));
            } else {
                fallbackSignals.put(key, (value == null ? "error" : value.toString()));
            }
        } catch (JSONException ex) {
            Log.e(TAG, "Error adding signal value to JSON", ex);
        }
    }

    public boolean hasBluetoothFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    /**
     * checkCallingOrSelfPermission also counts a calling process's grant, not only this app's; a
     * null context counts as denied.
     */
    public boolean hasPermission(@Nullable Context context, String permissionType) {
        if (context == null) {
            return false;
        }
        return (context.checkCallingOrSelfPermission(permissionType) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean hasWifiFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }
}
