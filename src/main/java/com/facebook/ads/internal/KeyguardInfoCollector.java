/*
 * Records four lock-screen flags from the keyguard service, each gated on the lowest version its
 * query needs: 22, 23, 16 and 16. Below that version "unknown" is recorded, and a null service
 * records "error". The last flag picks its placeholder string first, then shares one fallback
 * call.
 */
package com.facebook.ads.internal;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardInfoCollector extends SignalCollector
{
  private final KeyguardManager keyguardManager;

  public KeyguardInfoCollector(Context paramContext)
  {
    // May be null; each of the four checks below handles that case separately.
    this.keyguardManager = ((KeyguardManager)paramContext.getSystemService("keyguard"));
  }

  public void collectKeyguardState()
  {
    if (this.keyguardManager != null)
    {
      if (sdkVersion >= 22)
        addSignal("device_locked", Boolean.valueOf(this.keyguardManager.isDeviceLocked()), true);
      else
        addSignal("device_locked", "unknown", false);
    }
    else
    {
      addSignal("device_locked", "error", false);
    }
    if (this.keyguardManager != null)
    {
      if (sdkVersion >= 23)
        addSignal("device_secure", Boolean.valueOf(this.keyguardManager.isDeviceSecure()), true);
      else
        addSignal("device_secure", "unknown", false);
    }
    else
    {
      addSignal("device_secure", "error", false);
    }
    if (this.keyguardManager != null)
    {
      if (sdkVersion >= 16)
        addSignal("keyguard_locked", Boolean.valueOf(this.keyguardManager.isKeyguardLocked()), true);
      else
        addSignal("keyguard_locked", "unknown", false);
    }
    else
    {
      addSignal("keyguard_locked", "error", false);
    }
    // Holds whichever placeholder applies; the supported path returns early and never reaches the
    // shared call.
    String str2;
    if (this.keyguardManager != null)
    {
      if (sdkVersion >= 16)
      {
        addSignal("keyguard_secure", Boolean.valueOf(this.keyguardManager.isKeyguardSecure()), true);
        return;
      }
      str2 = "unknown";
    }
    else
    {
      str2 = "error";
    }
    addSignal("keyguard_secure", str2, false);
  }
}
