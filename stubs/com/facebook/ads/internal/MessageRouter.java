// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Forwards a copy of a message to the Messenger registered for its "STR_AD_ID_KEY" ad id.
 */
public class MessageRouter {

    /** The context is not needed by this stand-in: the registry is process-wide. */
    public MessageRouter(Context context) {
    }

    /** True when the message was forwarded; false when no Messenger is registered or it is gone. */
    public boolean route(Message message) {
        String adId = message.getData().getString("STR_AD_ID_KEY");
        Messenger messenger = AdRequestRegistry.getInstance().get(adId);
        if (messenger == null) {
            return false;
        }
        try {
            messenger.send(Message.obtain(message));
            return true;
        } catch (RemoteException e) {
            // The receiver is gone: forget it.
            AdRequestRegistry.getInstance().unregister(adId);
            return false;
        }
    }
}
