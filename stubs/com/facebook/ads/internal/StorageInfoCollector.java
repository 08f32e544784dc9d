// Plain replacement for the ad SDK's class of this name, written from its caller
// (NativeSignalGenerator.collectAndReport).
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/** Free/total internal storage and the external storage state; in debug mode also the paths. */
public class StorageInfoCollector extends SignalCollector {

    private final Context context;
    private final boolean debug;

    public StorageInfoCollector(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }

    public void collect() {
        if (sdkVersion >= 18) {
            try {
                StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
                addSignal("storage_internal_free_bytes", statFs.getAvailableBytes(), true);
                addSignal("storage_internal_total_bytes", statFs.getTotalBytes(), true);
            } catch (IllegalArgumentException e) {
                // StatFs throws this when the file system cannot be read.
                addSignal("storage_internal_free_bytes", "error", false);
                addSignal("storage_internal_total_bytes", "error", false);
            }
        } else {
            addSignal("storage_internal_free_bytes", "unknown", false);
            addSignal("storage_internal_total_bytes", "unknown", false);
        }
        addSignal("storage_external_state", Environment.getExternalStorageState(), true);

        if (debug) {
            addSignal("storage_internal_path", Environment.getDataDirectory().getPath(), true);
            addSignal("storage_external_path", Environment.getExternalStorageDirectory().getPath(), true);
            addSignal("storage_files_path", context.getFilesDir().getPath(), true);
        }
    }
}
