/*
 * Backs a messenger-based service. onCreate sets the process flag, starts the helper, wraps a
 * MessengerHandler in a Messenger and, when ProcessChecker allows it, binds the priority service.
 * onBind hands out that messenger's binder, so it depends on onCreate having run first. Incoming
 * messages with what 1 register the reply messenger under the ad id, and what 2 unregisters it.
 * Any other message goes to MessageRouter, and the default Handler handling is the fallback.
 * onDestroy clears the registry and unbinds only while the connection flag says bound.
 */
package com.facebook.ads.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.facebook.ads.internal.ipc.AdsMessengerService;
import com.facebook.ads.internal.ipc.AdsProcessPriorityService;
import com.facebook.ads.internal.ProcessState;

public class MessengerAdService implements MessengerServiceLifecycle {

    /**
     * The callbacks keep bound in step with the priority service connection; on disconnect the
     * connection unbinds itself.
     */
    final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
            service.unbindService(connection);
        }
    };

    final AdsMessengerService service;

    private Messenger messenger;

    boolean bound;

    public MessengerAdService(AdsMessengerService context) {
        this.service = context;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // messenger is null until onCreate has run.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        ProcessState.messengerRunning = true;
        AdsServiceHelper.start(service, null, null);
        AdsServiceHelper.start(service);
        MessengerHandler handler = new MessengerHandler(service.getApplicationContext());
        messenger = new Messenger(handler);
        if (ProcessChecker.shouldBindPriorityService(service.getApplicationContext())) {
            final Intent i = new Intent(service.getApplicationContext(), AdsProcessPriorityService.class);
            service.bindService(i, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onDestroy() {
        AdRequestRegistry.getInstance().clear();
        if (bound) {
            service.unbindService(connection);
        }
    }

    public static class MessengerHandler extends Handler {

        private final MessageRouter router;

        private MessengerHandler(Context applicationContext) {
            this.router = new MessageRouter(applicationContext);
        }

        @Override
        public void handleMessage(Message message) {
            // The ad id is read for every message; Bundle.getString returns null when the key is
            // absent.
            String adId = message.getData().getString("STR_AD_ID_KEY");
            switch (message.what) {
            case 1:
                AdRequestRegistry.getInstance().register(adId, message.replyTo);
                break;
            case 2:
                AdRequestRegistry.getInstance().unregister(adId);
                break;
            default:
                // route reports whether it consumed the message; unconsumed messages go to the
                // base Handler.
                boolean handled = this.router.route(message);
                if (!handled) {
                    super.handleMessage(message);
                }
            }
        }
    }
}
