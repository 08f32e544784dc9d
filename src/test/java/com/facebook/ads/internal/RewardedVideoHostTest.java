package com.facebook.ads.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoHostTest {
    HttpServer server;
    String base;
    Activity act;
    cq host;
    List<String> events = new ArrayList<>(), hits = new ArrayList<>();
    Map<String, String> log = new HashMap<>();
    km.a_2 listener = new km.a_2() {
        public void a(km ad) { events.add("shown"); }
        public void a(String e) { events.add(e); }
        public void a(String e, CompletedEvent d) { events.add(e); }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 204 : 500, -1);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        jc.b = Runnable::run;
        act = Robolectric.buildActivity(Activity.class).setup().get();
        act.setRequestedOrientation(4);
        host = new cq(act);
    }

    @After
    public void tearDown() {
        server.stop(0);
        jc.b = AsyncTask.THREAD_POOL_EXECUTOR;
    }

    ld start(ab.a_2 orientation, String rewardUrl) {
        ld v = new ld(act, (t, d) -> log.putAll(d), listener,
                new ae("tok", "https://ads.test/click", new o("unit"), new ab(orientation), rewardUrl));
        act.setContentView(v);
        v.a(new Intent(), null, host);
        return v;
    }

    @Test
    public void showClickCompleteRewardTeardown() {
        ld v = start(ab.a_2.LANDSCAPE, base + "/ok");
        assertEquals(0, act.getRequestedOrientation());
        oh adView = (oh) v.getChildAt(0);
        v.a(new qw(), new jj()); // a second impression call reuses the tracker
        assertEquals(Arrays.asList("shown", "REWARDED_VIDEO_IMPRESSION"), events);
        assertTrue(host.a());
        v.a(false);
        assertEquals("https://ads.test/click", shadowOf(act).getNextStartedActivity().getDataString());
        v.a(true);
        assertNull(shadowOf(act).getNextStartedActivity());
        v.onWindowFocusChanged(false);
        assertTrue(adView.d);
        v.onWindowFocusChanged(true);
        assertFalse(adView.d);
        v.b();
        assertFalse(host.a());
        assertEquals("click_complete", log.get("type"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("GET /ok"), hits);
        assertEquals(Arrays.asList("shown", "REWARDED_VIDEO_IMPRESSION", "REWARDED_VIDEO_AD_CLICK",
                "REWARDED_VIDEO_AD_CLICK", "REWARDED_VIDEO_COMPLETE", "REWARD_SERVER_SUCCESS"), events);
        v.a();
        assertEquals(4, act.getRequestedOrientation());
        assertEquals("true", log.get("viewable"));
        assertEquals("{\"count\":\"0\"}", log.get("touch"));
        assertNull(adView.getAdWebView());
        v.b(); // a completion after teardown sends no reward request
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("GET /ok"), hits);
    }

    @Test
    public void orientationsAndFailedRewards() {
        // a 500 answer fails; an empty URL sends no request; the orientation comes back
        ld v = start(ab.a_2.PORTRAIT, base + "/bad");
        assertEquals(1, act.getRequestedOrientation());
        v.b();
        shadowOf(Looper.getMainLooper()).idle();
        v.a();
        assertEquals(4, act.getRequestedOrientation());
        v = start(ab.a_2.UNSPECIFIED, "");
        assertEquals(-1, act.getRequestedOrientation());
        v.b();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("GET /bad"), hits);
        assertEquals("REWARD_SERVER_FAILED", events.get(3));
        assertEquals("REWARDED_VIDEO_COMPLETE", events.get(events.size() - 1));
    }
}
