/*
 * Records device settings from Settings.Secure and Settings.Global, then fixed Build fields. Most
 * settings need version 17, boot count needs 24, radio, security patch and base OS need 23, and
 * serial is read only below 26; outside those ranges "unknown" is recorded with false. Flags read
 * with a default of 0 are true only when the stored value is exactly 1, so a missing setting reads
 * as false. The two getInt calls without a default instead record "error" when their setting is
 * absent.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SettingsInfoCollector extends SignalCollector
{
  private final Context context;

  public SettingsInfoCollector(Context paramContext)
  {
    this.context = paramContext;
  }

  public void collectSettings()
  {
    // A missing setting falls back to 0 and so records false.
    addSignal("accessibility_services_enabled", Boolean.valueOf(Settings.Secure.getInt(this.context.getContentResolver(), "accessibility_enabled", 0) == 1), true);
    if (sdkVersion >= 17)
      addSignal("install_non_market_apps_enabled", Boolean.valueOf(Settings.Secure.getInt(this.context.getContentResolver(), "install_non_market_apps", 0) == 1), true);
    else
      addSignal("install_non_market_apps_enabled", "unknown", false);
    if (sdkVersion >= 17)
      addSignal("adb_enabled", Boolean.valueOf(String.valueOf(Settings.Global.getString(this.context.getContentResolver(), "adb_enabled")).equals("1")), true);
    else
      addSignal("adb_enabled", "unknown", false);
    if (sdkVersion >= 17)
      addSignal("bluetooth_enabled", hasBluetoothFeature(this.context) ? Boolean.valueOf(Settings.Secure.getInt(this.context.getContentResolver(), "bluetooth_on", 0) == 1) : Boolean.valueOf(false), true);
    else
      addSignal("bluetooth_enabled", "unknown", false);
    if (sdkVersion >= 17)
      addSignal("developer_mode_enabled", Boolean.valueOf(Settings.Secure.getInt(this.context.getContentResolver(), "development_settings_enabled", 0) == 1), true);
    else
      addSignal("developer_mode_enabled", "unknown", false);
    if (sdkVersion >= 17)
      addSignal("usb_mass_storage_enabled", Boolean.valueOf(Settings.Secure.getInt(this.context.getContentResolver(), "usb_mass_storage_enabled", 0) == 1), true);
    else
      addSignal("usb_mass_storage_enabled", "unknown", false);
    if (sdkVersion >= 17)
      addSignal("wifi_enabled", hasWifiFeature(this.context) ? Boolean.valueOf(Settings.Secure.getInt(this.context.getContentResolver(), "wifi_on", 0) == 1) : Boolean.valueOf(false), true);
    else
      addSignal("wifi_enabled", "unknown", false);
    if (sdkVersion >= 17)
    {
      String str1 = "error";
      try
      {
        // getInt without a default throws SettingNotFoundException when the setting is absent,
        // which is recorded as "error" with false.
        addSignal("stay_on_while_pluggedin", Boolean.valueOf(Settings.Global.getInt(this.context.getContentResolver(),"stay_on_while_plugged_in") == 1), true);
      }
      catch (Settings.SettingNotFoundException localSettingNotFoundException1)
      {
        addSignal("stay_on_while_pluggedin", str1, false);
      }
    }
    else
    {
      addSignal("stay_on_while_pluggedin", "unknown", false);
    }
    if (sdkVersion >= 24)
    {
      String str2 = "error";
      try
      {
        // Same rule as above: an absent boot_count setting records "error", while below version 24
        // "unknown" is recorded.
        addSignal("boot_count", Integer.valueOf(Settings.Global.getInt(this.context.getContentResolver(), "boot_count")), true);
      }
      catch (Settings.SettingNotFoundException localSettingNotFoundException2)
      {
        addSignal("boot_count", str2, false);
      }
    }
    else
    {
      addSignal("boot_count", "unknown", false);
    }
    // Build fields are read with no version check and may hold null, which is recorded with true.
    addSignal("build_brand", Build.BRAND, true);
    addSignal("build_board", Build.BOARD, true);
    addSignal("build_bootloader", Build.BOOTLOADER, true);
    addSignal("build_manufacturer", Build.MANUFACTURER, true);
    addSignal("build_model", Build.MODEL, true);
    addSignal("build_host", Build.HOST, true);
    addSignal("build_hardware", Build.HARDWARE, true);
    addSignal("build_device", Build.DEVICE, true);
    addSignal("build_print", Build.FINGERPRINT, true);
    addSignal("build_display", Build.DISPLAY, true);
    addSignal("build_user", Build.USER, true);
    addSignal("build_product", Build.PRODUCT, true);
    addSignal("build_tags", Build.TAGS, true);
    // Build.TIME is a long and is recorded as a Long.
    addSignal("build_time", Long.valueOf(Build.TIME), true);
    addSignal("build_type", Build.TYPE, true);
    addSignal("build_id", Build.ID, true);
    addSignal("build_codename", Build.VERSION.CODENAME, true);
    addSignal("build_release", Build.VERSION.RELEASE, true);
    addSignal("build_sdk_int", Integer.valueOf(Build.VERSION.SDK_INT), true);
    // Only the first entry of SUPPORTED_ABIS is recorded, and a null array records "error".
    if ((sdkVersion >= 21) && (Build.SUPPORTED_ABIS != null))
      addSignal("build_cpu_abi", Build.SUPPORTED_ABIS[0], true);
    else
      addSignal("build_cpu_abi", "error", false);
    if (sdkVersion >= 23)
    {
      addSignal("build_radio", Build.getRadioVersion(), true);
      addSignal("build_security_patch", Build.VERSION.SECURITY_PATCH, true);
      addSignal("build_base_os", Build.VERSION.BASE_OS, true);
    }
    else
    {
      addSignal("build_radio", "unknown", false);
      addSignal("build_security_patch", "unknown", false);
      addSignal("build_base_os", "unknown", false);
    }
    // From version 26 on, Build.SERIAL is not read and "unknown" is recorded.
    if (sdkVersion < 26)
      addSignal("build_serial", Build.SERIAL, true);
    else
      addSignal("build_serial", "unknown", false);
  }
}
