// Plain replacement for the ad SDK's class of this name, written from its caller
// (NativeSignalGenerator.collectAndReport).
package com.facebook.ads.internal;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

/** Whether location services are on (no location is read) and whether location permissions are granted. */
public class LocationInfoCollector extends SignalCollector {

    private final Context context;
    private final LocationManager locationManager;

    public LocationInfoCollector(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void collect() {
        if (locationManager != null) {
            addSignal("location_gps_enabled", locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER), true);
            addSignal("location_network_enabled", locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER), true);
            // LocationManager.isLocationEnabled needs API 28.
            if (sdkVersion >= 28)
                addSignal("location_enabled", locationManager.isLocationEnabled(), true);
            else
                addSignal("location_enabled", "unknown", false);
        } else {
            addSignal("location_gps_enabled", "error", false);
            addSignal("location_network_enabled", "error", false);
            addSignal("location_enabled", "error", false);
        }
        addSignal("location_fine_permission", hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION), true);
        addSignal("location_coarse_permission", hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION), true);
    }
}
