/*
 * Runs the rewarded video host view against a local HTTP server that answers 204 on /ok and 500 on
 * any other path. The server records each request line in hits, listener callbacks append to
 * events, and the view's logging callback merges its maps into log. Tests then check the order of
 * events and the logged values after each step. Before every test, setUp sets the host activity's
 * orientation to 4 (SCREEN_ORIENTATION_SENSOR), so a test can see the view change it and put it
 * back on destroy.
 */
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
    AdHostActivity host;
    /**
     * events keeps callback names in call order, and hits keeps one "METHOD /path" string per
     * request the server received.
     */
    List<String> events = new ArrayList<>(), hits = new ArrayList<>();
    Map<String, String> log = new HashMap<>();
    FullScreenAd.Listener listener = new FullScreenAd.Listener() {
        public void onShown(FullScreenAd ad) { events.add("shown"); }
        public void onEvent(String e) { events.add(e); }
        public void onEvent(String e, CompletedEvent d) { events.add(e); }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            // A length of -1 sends headers with no body.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 204 : 500, -1);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Tasks run at once on the calling thread, so the reward request finishes inside
        // onComplete. tearDown restores the thread pool so the change does not carry into other
        // tests.
        jc.b = Runnable::run;
        act = Robolectric.buildActivity(Activity.class).setup().get();
        act.setRequestedOrientation(4);
        host = new AdHostActivity(act);
    }

    @After
    public void tearDown() {
        server.stop(0);
        jc.b = AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /**
     * Each call builds a fresh view for an ad with the given orientation and reward URL, attaches
     * it as the content view and starts it with an empty intent and the shared host.
     */
    RewardedVideoHostView start(ab.Orientation orientation, String rewardUrl) {
        RewardedVideoHostView v = new RewardedVideoHostView(act, (t, d) -> log.putAll(d), listener,
                new AdData("tok", "https://ads.test/click", new o("unit"), new ab(orientation), rewardUrl));
        act.setContentView(v);
        v.start(new Intent(), null, host);
        return v;
    }

    @Test
    public void showClickCompleteRewardTeardown() {
        RewardedVideoHostView v = start(ab.Orientation.LANDSCAPE, base + "/ok");
        // 0 is SCREEN_ORIENTATION_LANDSCAPE, so starting a landscape ad has replaced the 4 set in
        // setUp.
        assertEquals(0, act.getRequestedOrientation());
        RewardedAdView adView = (RewardedAdView) v.getChildAt(0);
        v.onImpression(new AdRequestParams(), new AdRequestOptions()); // a second impression call reuses the tracker
        assertEquals(Arrays.asList("shown", "REWARDED_VIDEO_IMPRESSION"), events);
        // Until the video completes, the host consumes the back press; after onComplete it no
        // longer does.
        assertTrue(host.onBackPressed());
        v.onClick(false);
        assertEquals("https://ads.test/click", shadowOf(act).getNextStartedActivity().getDataString());
        // A click with true still logs a click event but opens no activity.
        v.onClick(true);
        assertNull(shadowOf(act).getNextStartedActivity());
        v.onWindowFocusChanged(false);
        assertTrue(adView.paused);
        v.onWindowFocusChanged(true);
        assertFalse(adView.paused);
        v.onComplete();
        assertFalse(host.onBackPressed());
        assertEquals("click_complete", log.get("type"));
        // Idling the main looper delivers the reward result posted after the request to /ok.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("GET /ok"), hits);
        assertEquals(Arrays.asList("shown", "REWARDED_VIDEO_IMPRESSION", "REWARDED_VIDEO_AD_CLICK",
                "REWARDED_VIDEO_AD_CLICK", "REWARDED_VIDEO_COMPLETE", "REWARD_SERVER_SUCCESS"), events);
        v.destroy();
        // destroy restores the orientation the activity had before start.
        assertEquals(4, act.getRequestedOrientation());
        assertEquals("true", log.get("viewable"));
        // No touch events were dispatched, so the logged touch count is zero.
        assertEquals("{\"count\":\"0\"}", log.get("touch"));
        assertNull(adView.getAdWebView());
        v.onComplete(); // a completion after teardown sends no reward request
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("GET /ok"), hits);
    }

    @Test
    public void orientationsAndFailedRewards() {
        // a 500 answer fails; an empty URL sends no request; the orientation comes back
        RewardedVideoHostView v = start(ab.Orientation.PORTRAIT, base + "/bad");
        // 1 is SCREEN_ORIENTATION_PORTRAIT; the /bad URL gets a 500, which is reported as a failed
        // reward.
        assertEquals(1, act.getRequestedOrientation());
        v.onComplete();
        shadowOf(Looper.getMainLooper()).idle();
        v.destroy();
        assertEquals(4, act.getRequestedOrientation());
        v = start(ab.Orientation.UNSPECIFIED, "");
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, and with an empty reward URL only the completion
        // event is added.
        assertEquals(-1, act.getRequestedOrientation());
        v.onComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("GET /bad"), hits);
        // Index 3 follows shown, the impression and the first completion.
        assertEquals("REWARD_SERVER_FAILED", events.get(3));
        assertEquals("REWARDED_VIDEO_COMPLETE", events.get(events.size() - 1));
    }
}
