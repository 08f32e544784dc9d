/*
 * Reads battery state from the sticky battery-changed broadcast, captured once at construction,
 * plus a live current reading from the battery service, and records each value as a named signal.
 * collectAll runs collectBatteryPresent first because it is the only method that sets
 * batteryPresent. Every other intent-based reader records "unknown" while that flag is false, so
 * calling them earlier gives "unknown" even on a device with a battery. The current reading
 * ignores the flag and the snapshot.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryInfoCollector extends SignalCollector
{
  private Context context;
  private boolean batteryPresent;
  /**
   * Sticky battery intent taken at construction, or null; it is never refreshed, so every reading
   * reflects that moment.
   */
  private Intent batteryStatus;

  public BatteryInfoCollector(Context paramContext)
  {
    this.context = paramContext;
    // Registering a null receiver only returns the last sticky broadcast for this action, or null,
    // and subscribes to nothing.
    this.batteryStatus = this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    // Stays false until collectBatteryPresent runs, which gates every intent-based reader below.
    this.batteryPresent = false;
  }

  public void collectAll()
  {
    collectBatteryPresent();
    collectBatteryPlugged();
    collectBatteryPercentage();
    collectBatteryCurrent();
    collectBatteryHealth();
    collectBatteryStatus();
    collectBatteryTemperature();
  }

  public void collectBatteryCurrent()
  {
    // Below version 21 "unknown" is recorded without touching the battery service.
    if (sdkVersion < 21)
    {
      addSignal("battery_current_now", "unknown", false);
      return;
    }
    BatteryManager localBatteryManager = (BatteryManager)this.context.getSystemService("batterymanager");
    if (localBatteryManager != null)
    {
      addSignal("battery_current_now", Integer.valueOf(localBatteryManager.getIntProperty(2)), true);
      return;
    }
    addSignal("battery_current_now", "error", false);
  }

  public void collectBatteryHealth()
  {
    if ((!this.batteryPresent) || (this.batteryStatus == null))
    {
      addSignal("battery_health", "unknown", false);
      return;
    }
    addSignal("battery_health", Integer.valueOf(this.batteryStatus.getIntExtra("health", 0)), true);
  }

  public void collectBatteryPercentage()
  {
    if ((!this.batteryPresent) || (this.batteryStatus == null))
    {
      addSignal("battery_percentage", "unknown", false);
      return;
    }
    // Missing extras default to -1; a scale of 0 or less is also rejected, which keeps the
    // division below from dividing by zero.
    int i = this.batteryStatus.getIntExtra("level", -1);
    int j = this.batteryStatus.getIntExtra("scale", -1);
    if ((i == -1) || (j <= 0))
    {
      addSignal("battery_percentage", "error", false);
      return;
    }
    // Float division, then truncation: level 45 of scale 50 gives 0.9 * 100 = 90, and 0.999 would
    // give 99, not 100.
    addSignal("battery_percentage", Integer.valueOf((int)((float)i / j * 100.0F)), true);
  }

  public void collectBatteryPlugged()
  {
    if ((!this.batteryPresent) || (this.batteryStatus == null))
    {
      addSignal("battery_plugged", "unknown", false);
      return;
    }
    addSignal("battery_plugged", Integer.valueOf(this.batteryStatus.getIntExtra("plugged", 0)), true);
  }

  public void collectBatteryPresent()
  {
    if (this.batteryStatus != null)
    {
      // An absent "present" extra counts as true; with a null snapshot the flag keeps its false
      // value but is still recorded.
      this.batteryPresent = this.batteryStatus.getBooleanExtra("present", true);
    }
    addSignal("battery_present", Boolean.valueOf(this.batteryPresent), true);
  }

  public void collectBatteryStatus()
  {
    if ((!this.batteryPresent) || (this.batteryStatus == null))
    {
      addSignal("battery_status", "unknown", false);
      return;
    }
    addSignal("battery_status", Integer.valueOf(this.batteryStatus.getIntExtra("status", 0)), true);
  }

  public void collectBatteryTemperature()
  {
    if ((!this.batteryPresent) || (this.batteryStatus == null))
    {
      addSignal("battery_temperature", "unknown", false);
      return;
    }
    // The raw extra is divided by 10, so 315 is recorded as 31.5F; an absent extra gives 0.0F.
    addSignal("battery_temperature", Float.valueOf(this.batteryStatus.getIntExtra("temperature", 0) / 10.0F), true);
  }
}
