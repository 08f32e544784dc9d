/*
 * Probes device and build traits: a shared-folder path under two storage roots, several system
 * properties read through reflection, the auto-brightness setting, USB connection state from a
 * sticky broadcast, and the machine field of the system C library's header. The folder, property,
 * brightness and architecture probes each sit in their own try block, so one failure records
 * "error" for its keys while the later probes still run. The architecture probe comes last, and
 * the method returns without recording it when neither library file exists.
 */
package com.facebook.ads.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;

public class EnvironmentInfoCollector extends SignalCollector
{
  private final Context context;

  public EnvironmentInfoCollector(Context paramContext)
  {
    this.context = paramContext;
  }

  @SuppressLint({"CatchGeneralException"})
  private static String getSystemProperty(String paramString)
    throws ClassNotFoundException
  {
    // Returns an empty string when the lookup method or its result is null or when reflection
    // throws; only a failed Class.forName escapes, as ClassNotFoundException, to the caller.
    String str = "";
    Class localClass = Class.forName("android.os.SystemProperties");
    if (localClass != null)
    {
      try
      {
        Method localMethod = localClass.getMethod("get", new Class[] { String.class });
        Object localObject = null;
        if (localMethod != null)
          localObject = localMethod.invoke(localClass, new Object[] { paramString });
        if (localObject != null)
          str = (String)localObject;
      }
      catch (Exception localException)
      {
        Log.e(TAG, "Error getting System Property", localException);
      }
    }
    return str;
  }

  public void collectEnvironment()
  {
    try
    {
      // Checks a fixed path, then the same suffix under the external storage root. If the fixed
      // path is missing and both paths are equal ignoring case, for example when the external root
      // is /storage/sdcard, no signal is recorded for this key.
      String str1 = "/storage" + File.separatorChar + "sdcard" + File.separatorChar + "windows" + File.separatorChar + "BstSharedFolder";
      String str2 = Environment.getExternalStorageDirectory().toString() + File.separatorChar + "windows" + File.separatorChar + "BstSharedFolder";
      boolean bool;
      if (!new File(str1).exists())
      {
        if (!str1.equalsIgnoreCase(str2))
        {
          bool = new File(str2).exists();
          addSignal("emulator_bst_shared_folder", Boolean.valueOf(bool), true);
        }
      }
      else
      {
        bool = true;
        addSignal("emulator_bst_shared_folder", Boolean.valueOf(bool), true);
      }
    }
    catch (Exception localException1)
    {
      addSignal("emulator_bst_shared_folder", "error", false);
    }
    try
    {
      // One failure here, including a ClassNotFoundException from getSystemProperty, records
      // "error" for all five keys, even those already added earlier in this block.
      addSignal("client_id_base", getSystemProperty("ro.com.google.clientidbase"), true);
      addSignal("board_platform", getSystemProperty("ro.board.platform"), true);
      addSignal("build_characteristics", getSystemProperty("ro.build.characteristics"), true);
      String str4 = getSystemProperty("telephony.lteOnCdmaDevice");
      int i;
      // An empty property becomes -1; a non-numeric value throws NumberFormatException, which is
      // caught below and turns all five keys into "error".
      if (str4.length() == 0)
        i = -1;
      else
        i = Integer.valueOf(str4).intValue();
      addSignal("lte_on_cdma", Integer.valueOf(i), true);
      // True only when the property is exactly "1"; an empty result gives false.
      addSignal("qemu_properties", Boolean.valueOf(getSystemProperty("ro.kernel.qemu").equals("1")), true);
    }
    catch (Exception localException4)
    {
      addSignal("lte_on_cdma", "error", false);
      addSignal("qemu_properties", "error", false);
      addSignal("build_characteristics", "error", false);
      addSignal("board_platform", "error", false);
      addSignal("client_id_base", "error", false);
    }
    try
    {
      // getInt without a default throws SettingNotFoundException when the setting is absent, which
      // is recorded as "error".
      addSignal("current_auto_brightness", Integer.valueOf(Settings.System.getInt(this.context.getContentResolver(), "screen_brightness_mode")), true);
    }
    catch (Exception localException3)
    {
      addSignal("current_auto_brightness", "error", false);
    }
    Object localObject = null;
    // Reads the sticky USB state without registering. A null intent or missing extras record
    // "error", while an absent "connected" key reads as false.
    Intent localIntent = this.context.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
    if (localIntent != null)
      localObject = localIntent.getExtras();
    if (localObject != null)
      addSignal("usb_connected", Boolean.valueOf(((Bundle)localObject).getBoolean("connected")), true);
    else
      addSignal("usb_connected", "error", false);
    // Tries lib/libc.so under the system root, then lib/libc64.so; if neither exists the method
    // ends with no computer_architecture signal.
    File localFile1 = new File(Environment.getRootDirectory(), "lib/libc.so");
    if (!localFile1.exists())
    {
      localFile1 = new File(Environment.getRootDirectory(), "lib/libc64.so");
      if (!localFile1.exists())
        return;
    }
    try
    {
      // Reads the e_machine field of the library's ELF header
      RandomAccessFile localRandomAccessFile = new RandomAccessFile(localFile1, "r");
      // Two bytes from offset 18 are combined little-endian: bytes 0x28, 0x00 give 0x28 | 0x00 <<
      // 8 = 40.
      localRandomAccessFile.seek(18L);
      byte[] arrayOfByte = new byte[2];
      localRandomAccessFile.readFully(arrayOfByte);
      int j = 0xFF & arrayOfByte[0] | (0xFF & arrayOfByte[1]) << 8;
      localRandomAccessFile.close();
      int k;
      // Only the values 3 and 62 map to 1; every other value, such as 40, maps to 0.
      if ((j != 3) && (j != 62))
        k = 0;
      else
        k = 1;
      addSignal("computer_architecture", Integer.valueOf(k), true);
    }
    catch (Exception localException2)
    {
      addSignal("computer_architecture", "error", false);
    }
  }
}
