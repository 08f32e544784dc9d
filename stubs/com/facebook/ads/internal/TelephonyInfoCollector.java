// Plain replacement for the ad SDK's class of this name, written from its caller
// (NativeSignalGenerator.collectAndReport).
package com.facebook.ads.internal;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Operator name, SIM state, phone type and SIM carrier name; "error" when there is no TelephonyManager. */
public class TelephonyInfoCollector extends SignalCollector {

    private final TelephonyManager telephonyManager;

    public TelephonyInfoCollector(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void collect() {
        if (telephonyManager == null) {
            addSignal("telephony_operator_name", "error", false);
            addSignal("telephony_sim_state", "error", false);
            addSignal("telephony_phone_type", "error", false);
            addSignal("telephony_sim_carrier_name", "error", false);
            return;
        }
        addSignal("telephony_operator_name", telephonyManager.getNetworkOperatorName(), true);
        addSignal("telephony_sim_state", telephonyManager.getSimState(), true);
        addSignal("telephony_phone_type", telephonyManager.getPhoneType(), true);
        // getSimCarrierIdName needs API 28; null (no SIM) is reported as "null".
        if (sdkVersion >= 28) {
            CharSequence carrierName = telephonyManager.getSimCarrierIdName();
            addSignal("telephony_sim_carrier_name", carrierName == null ? null : carrierName.toString(), true);
        } else {
            addSignal("telephony_sim_carrier_name", "unknown", false);
        }
    }
}
