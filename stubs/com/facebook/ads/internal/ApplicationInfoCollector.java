// Plain replacement for the ad SDK's class of this name, written from its caller
// (NativeSignalGenerator.collectAndReport).
package com.facebook.ads.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Install/update times, version and installer of the app itself; "error" where its package is not found. */
public class ApplicationInfoCollector extends SignalCollector {

    private final Context context;

    public ApplicationInfoCollector(Context context) {
        this.context = context;
    }

    // The deprecated versionCode and getInstallerPackageName are used only below the API levels of
    // their successors.
    @SuppressWarnings("deprecation")
    public void collect() {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            addSignal("app_first_install_time", packageInfo.firstInstallTime, true);
            addSignal("app_last_update_time", packageInfo.lastUpdateTime, true);
            addSignal("app_version_name", packageInfo.versionName, true);
            addSignal("app_version_code", sdkVersion >= 28 ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode, true);
        } catch (PackageManager.NameNotFoundException e) {
            addSignal("app_first_install_time", "error", false);
            addSignal("app_last_update_time", "error", false);
            addSignal("app_version_name", "error", false);
            addSignal("app_version_code", "error", false);
        }
        // A null installer (a side-loaded app) is reported as "null".
        try {
            addSignal("app_installer", sdkVersion >= 30
                    ? packageManager.getInstallSourceInfo(packageName).getInstallingPackageName()
                    : packageManager.getInstallerPackageName(packageName), true);
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // getInstallerPackageName throws IllegalArgumentException for an unknown package.
            addSignal("app_installer", "error", false);
        }
    }
}
