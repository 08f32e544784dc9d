/*
 * Robolectric tests for AdsMessengerService's message handling. A client registers a reply
 * Messenger under an ad id, messages for that id are routed back to it, and unregistering or
 * destroying the service removes it from AdRequestRegistry. Each test resets
 * ProcessState.messengerRunning, creates the service afresh, and talks to it only through the
 * Messenger built from onBind.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import com.facebook.ads.internal.ipc.AdsMessengerService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MessengerAdServiceTest {
    Application app = RuntimeEnvironment.getApplication();
    List<Integer> got = new ArrayList<>();
    /**
     * Reply handler on the main looper that records each delivered what code in arrival order.
     */
    Messenger reply = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message m) { got.add(m.what); }
    });
    ServiceController<AdsMessengerService> sc;
    Messenger in;

    @Before
    public void create() throws Exception {
        // Cleared first, so the test can see that the service's onCreate sets it.
        ProcessState.messengerRunning = false;
        app.getPackageManager().getServiceInfo(new ComponentName(app, AdsMessengerService.class), 0);
        sc = Robolectric.buildService(AdsMessengerService.class).create();
        in = new Messenger(sc.get().onBind(new Intent()));
    }

    void send(int what, String adId) throws Exception {
        Message m = Message.obtain(null, what);
        m.getData().putString("STR_AD_ID_KEY", adId);
        m.replyTo = reply;
        in.send(m);
        // Messages are handled on the main looper, so idling it lets the service handle the
        // message before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersRoutesAndRemoves() throws Exception {
        assertTrue(ProcessState.messengerRunning);
        send(1, "ad1");
        // what 1 registers the message's replyTo under the ad id taken from STR_AD_ID_KEY.
        assertSame(reply, AdRequestRegistry.getInstance().get("ad1"));
        send(7, "ad1");
        send(8, "ad2");
        // what 7 for the registered ad1 reaches its reply Messenger; what 8 for the unknown ad2
        // reaches nobody.
        assertEquals(List.of(7), got);
        send(2, "ad1");
        // what 2 unregisters the id, so the later what 9 for ad1 is delivered to no one.
        assertNull(AdRequestRegistry.getInstance().get("ad1"));
        send(9, "ad1");
        assertEquals(List.of(7), got);
    }

    @Test
    public void destroyClearsAndUnbindsOnlyWhenBound() throws Exception {
        send(1, "ad1");
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        sc.destroy();
        assertNull(AdRequestRegistry.getInstance().get("ad1"));
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
        // Outside the app's process the priority service is bound, and unbound on destroy.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(false);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // Android does not
        app.getApplicationInfo().processName = "other";
        sc = Robolectric.buildService(AdsMessengerService.class).create();
        // The bind runs through the main looper, so the looper is idled before the connections are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        sc.destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
