// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.content.Intent;
import android.os.IBinder;

/**
 * The service lifecycle a hosting Service hands on.
 */
public interface MessengerServiceLifecycle {

    IBinder onBind(Intent intent);

    void onCreate();

    void onDestroy();
}
