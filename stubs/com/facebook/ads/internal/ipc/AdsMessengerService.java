// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.ads.internal.MessengerAdService;
import com.facebook.ads.internal.ProcessState;

/**
 * The Service the manifest declares; it hands its lifecycle to the app's MessengerAdService.
 */
public class AdsMessengerService extends Service {

    private MessengerAdService messengerAdService;

    @Override
    public void onCreate() {
        super.onCreate();
        messengerAdService = new MessengerAdService(this);
        messengerAdService.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messengerAdService.onBind(intent);
    }

    @Override
    public void onDestroy() {
        messengerAdService.onDestroy();
        ProcessState.messengerRunning = false;
        super.onDestroy();
    }
}
