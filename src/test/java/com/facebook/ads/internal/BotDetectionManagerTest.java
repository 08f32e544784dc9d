/*
 * Robolectric tests for BotDetectionManager's report path and its config fetch, run against a
 * local MockWebServer over HTTPS. setUp clears the static SignalCollector state and replaces the
 * default HttpsURLConnection socket factory and hostname verifier with ones that trust the
 * server's test certificate; tearDown puts the originals back. Each test builds a config through
 * b(), whose report and config listeners append their arguments to reports and configs. Tests then
 * decrypt the report payload to see which signals were collected, or read the merged config JSON
 * to see which values won.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Base64;
import com.facebook.ads.internal.BotDetectionConfig.BotDetectionConfigBuilder;
import java.util.*;
import java.util.function.UnaryOperator;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BotDetectionManagerTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<String[]> reports = new ArrayList<>(), configs = new ArrayList<>();
    final MockWebServer server = new MockWebServer();
    /**
     * Captured when the test object is built, before setUp replaces them, so tearDown can restore
     * the process-wide defaults.
     */
    SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    HostnameVerifier oldVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Before
    public void setUp() throws Exception {
        // SignalCollector keeps its results in static fields, so each test starts from empty
        // objects and no values carry over between tests.
        resetSignals();
        // A throwaway certificate for localhost is the server's identity and, below, the only
        // certificate the client trusts.
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory());
        server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(cert.certificate()).build().sslSocketFactory());
        // Verification fails for any host other than localhost.
        HttpsURLConnection.setDefaultHostnameVerifier((h, s) -> h.equals("localhost"));
    }

    @After
    public void tearDown() {
        server.close();
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(oldVerifier);
    }

    static void resetSignals() {
        SignalCollector.signals = new JSONObject();
        SignalCollector.fallbackSignals = new JSONObject();
    }

    BotDetectionConfigBuilder b() {
        // Base builder: active, bluetooth gate on, sampling on, intervals 100 and 50, sampling
        // rate a=1, excluded signal x, and the config URL pointing at the mock server's /cfg/
        // path. No collector flag is set, so each test turns on only the ones it needs.
        return new BotDetectionConfigBuilder().setActive(true).setBluetoothEnabled(true)
                .setReportListener((a, c, d, e, f, g, h) -> reports.add(new String[]{a, c, d, e, f, g, h}))
                .setBaseUrl(server.url("/cfg/").toString()).setSamplingEnabled(true)
                .setBackgroundInterval(100).setForegroundInterval(50)
                .setSamplingRates(new HashMap<>(Map.of("a", 1))).setExcludedSignals(new HashSet<>(Set.of("x")))
                .setConfigListener((s, body, cfg, err) -> configs.add(new String[]{s, body, cfg, err}));
    }

    void report(BotDetectionConfigBuilder c) {
        // A fresh manager for each call. The third argument is the endpoint URL that comes back as
        // the report's first argument.
        new BotDetectionManager(ctx, c.build()).reportSignals("u1", "b 2", "https://ep/x");
    }

    // The report's data decrypted: {"values", "deltas", "errors"} under sdk.android.
    JSONObject reportData(String[] r) throws Exception {
        // The sixth report argument (index 5) is JSON whose wo object carries the encrypted data,
        // its key and the endpoint path.
        JSONObject wo = new JSONObject(r[5]).getJSONObject("wo");
        // data decodes to a 16-byte IV followed by the AES/CBC ciphertext, and the key comes
        // alongside in decryption_key.
        byte[] raw = Base64.decode(wo.getString("data"), Base64.NO_WRAP);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(wo.getString("decryption_key"), Base64.NO_WRAP), "AES"),
                new IvParameterSpec(raw, 0, 16));
        // Decryption starts after the IV, so it covers raw.length - 16 bytes before the padding is
        // removed.
        JSONObject android = new JSONObject(new String(c.doFinal(raw, 16, raw.length - 16), "UTF-8"))
                .getJSONObject("sdk").getJSONObject("android");
        // Every report checked here must carry this fixed ci value and an endpoint_path made of
        // the given URL with a query appended.
        assertEquals("843748", android.getString("ci"));
        assertTrue(wo.getString("endpoint_path").startsWith("https://ep/x?"));
        return android.getJSONObject("data");
    }

    Set<String> keys(JSONObject d) throws Exception {
        Set<String> k = new HashSet<>();
        // Signal names are gathered from both values and errors, so a signal counts as collected
        // even if its collector failed; deltas is left out.
        for (String n : new String[]{"values", "errors"}) d.getJSONObject(n).keys().forEachRemaining(k::add);
        return k;
    }

    @Test
    public void reportSignalsSendsEncryptedReport() throws Exception {
        // Only the wifi flag and the base bluetooth gate are on, and two battery signals are
        // excluded by name.
        report(b().setWifiEnabled(true).setExcludedSignals(new HashSet<>(Set.of("battery_present", "battery_health"))));
        assertEquals(1, reports.size());
        String[] r = reports.get(0);
        // Arguments 0, 1, 2, 4 and 6 echo the endpoint, both ids, the fixed type NATIVE and an
        // empty JSON object; argument 3 only has to be non-empty.
        assertEquals(List.of("https://ep/x", "u1", "b 2", "NATIVE", "{}"), List.of(r[0], r[1], r[2], r[4], r[6]));
        assertFalse(r[3].isEmpty());
        JSONObject d = reportData(r);
        assertTrue(d.has("deltas"));
        Set<String> k = keys(d);
        assertTrue(k.contains("battery_status"));
        assertFalse(k.contains("battery_present") || k.contains("battery_health"));
        // Only the wifi flag's collector ran, so every collected name starts with battery_.
        for (String n : k) assertTrue(n, n.startsWith("battery_"));
    }

    // Flag i (with the bluetooth gate) adds mark i and no other mark; the last adds none.
    @Test
    public void eachFlagRunsItsOwnCollector() throws Exception {
        // Thirteen builder tweaks, paired by index with twelve marker signals. The thirteenth
        // tweak changes nothing, so no marker may appear for it.
        List<UnaryOperator<BotDetectionConfigBuilder>> flags = List.of(c -> c.setWifiEnabled(true),
                c -> c.setAudioEnabled(true), c -> c.setAppInfoEnabled(true), c -> c.setProcessEnabled(true),
                c -> c.setDeviceEnabled(true), c -> c.setNetworkEnabled(true), c -> c.setSensorEnabled(true),
                c -> c.setStorageEnabled(true), c -> c.setBatteryEnabled(true), c -> c.setScreenEnabled(true),
                c -> c.setLoggingEnabled(true), c -> c.setTestMode(true), c -> c);
        List<String> marks = List.of("battery_health", "app_importance", "app_installer", "storage_external_state",
                "location_fine_permission", "app_flags", "device_locked", "telephony_sim_state", "build_brand",
                "ringer_mode", "system_os_name", "current_auto_brightness");
        for (int i = 0; i < flags.size(); i++) {
            // Signals are cleared before each run so the previous run's marker cannot show up
            // again. reports.get(i) is the i-th run's report because each run reports once.
            resetSignals();
            report(flags.get(i).apply(b()));
            Set<String> k = keys(reportData(reports.get(i)));
            // For i = 2 only app_installer may appear; for i = 12, i == j never holds, so all
            // twelve markers must be absent.
            for (int j = 0; j < marks.size(); j++) assertEquals(i + " " + marks.get(j), i == j, k.contains(marks.get(j)));
        }
    }

    @Test
    public void reportsNothingWhenOffOrIdsMissing() {
        // Three configs that block reporting: noStart set, inactive, and the bluetooth gate off
        // even with wifi on.
        report(b().setWifiEnabled(true).setNoStart(true));
        report(b().setWifiEnabled(true).setActive(false));
        report(b().setWifiEnabled(true).setBluetoothEnabled(false));
        BotDetectionManager m = new BotDetectionManager(ctx, b().setWifiEnabled(true).build());
        // An empty first id or an empty endpoint also stops the report before anything is
        // collected, as the check on both signal objects shows.
        m.reportSignals("", "b", "https://ep/x");
        m.reportSignals("u", "b", "");
        assertTrue(reports.isEmpty());
        assertEquals(0, SignalCollector.signals.length() + SignalCollector.fallbackSignals.length());
    }

    @Test
    public void refreshConfigMergesServerAnswerOnce() throws Exception {
        // Server answer with new intervals, an extra sampling rate, a dynamic signal and an extra
        // excluded signal.
        String body = "{\"bg_interval\":300,\"fg_interval\":10,\"sampling\":{\"b\":5},"
                + "\"dynamic_signals\":[\"d1\"],\"excluded_signals\":[\"y\"]}";
        server.enqueue(new MockResponse.Builder().body(body).build());
        server.enqueue(new MockResponse.Builder().body(body).build());
        // A signal already present, which the config listener must receive as its first argument.
        SignalCollector.signals.put("k", "v");
        BotDetectionManager m = new BotDetectionManager(ctx, b().setTestMode(true).build());
        m.refreshConfig();
        // The second refresh sends no request, so there is one request in total and one config
        // callback.
        m.refreshConfig();
        assertEquals(1, server.getRequestCount());
        // The request path is the base URL's /cfg/ followed by 1.0.
        assertEquals("/cfg/1.0", server.takeRequest().getTarget());
        assertEquals(1, configs.size());
        String[] c = configs.get(0);
        assertEquals(List.of("{\"k\":\"v\"}", body, ""), List.of(c[0], c[1], c[3]));
        JSONObject cfg = new JSONObject(c[2]);
        assertEquals(300, cfg.getInt("bg_interval"));
        // bg_interval takes the server's 300, while fg_interval keeps the local 50 despite the
        // server's 10, and nostart stays 0.
        assertEquals(50, cfg.getInt("fg_interval"));
        assertEquals(0, cfg.getInt("nostart"));
        // Sampling rates and excluded signals are unions of the local and server entries: {a=1}
        // with {b:5} gives {a=1, b=5}, and [x] with [y] gives [x, y].
        assertEquals("{a=1, b=5}", cfg.getString("sampling"));
        assertEquals("[\"d1\"]", cfg.getString("dynamic_signals"));
        assertEquals("[x, y]", cfg.getString("excluded_signals"));
        // The merged config keeps test mode (its collector still reports) and the merged values.
        resetSignals();
        m.reportSignals("u1", "b", "https://ep/x");
        assertTrue(keys(reportData(reports.get(0))).contains("current_auto_brightness"));
        // A separate reader over the plain base config, after fetchConfig, reports the sampling
        // union a=1, b=5 and the dynamic signal d1.
        BotDetectionConfigReader r = new BotDetectionConfigReader(ctx, b().build());
        r.fetchConfig();
        assertEquals(Map.of("a", 1, "b", 5), r.getConfig().getSamplingRates());
        assertEquals("[\"d1\"]", r.getConfig().getDynamicSignals().toString());
    }

    @Test
    public void serverNoStartStopsReportsAndOffConfigsFetchNothing() throws Exception {
        // A server answer of nostart 1 keeps the local intervals 100 and 50 but blocks the report
        // that follows.
        server.enqueue(new MockResponse.Builder().body("{\"nostart\":1}").build());
        BotDetectionManager m = new BotDetectionManager(ctx, b().build());
        m.refreshConfig();
        JSONObject cfg = new JSONObject(configs.get(0)[2]);
        assertEquals(List.of(1, 100, 50), List.of(cfg.getInt("nostart"), cfg.getInt("bg_interval"), cfg.getInt("fg_interval")));
        m.reportSignals("u1", "b", "https://ep/x");
        assertTrue(reports.isEmpty());
        // With sampling off, or noStart set locally, refreshConfig sends no request and calls no
        // listener, so both counts stay at one.
        new BotDetectionManager(ctx, b().setSamplingEnabled(false).build()).refreshConfig();
        new BotDetectionManager(ctx, b().setNoStart(true).build()).refreshConfig();
        assertEquals(1, server.getRequestCount());
        assertEquals(1, configs.size());
    }

    @Test
    public void failedFetchKeepsLocalValues() throws Exception {
        // A 500 response: its body, including nostart 1 and bg_interval 300, is not applied.
        server.enqueue(new MockResponse.Builder().code(500).body("{\"bg_interval\":300,\"nostart\":1}").build());
        new BotDetectionManager(ctx, b().build()).refreshConfig();
        // With the server closed, the second fetch fails at the connection.
        server.close(); // now unreachable
        BotDetectionManager m = new BotDetectionManager(ctx, b().build());
        m.refreshConfig();
        assertEquals(2, configs.size());
        for (String[] c : configs) {
            JSONObject cfg = new JSONObject(c[2]);
            // Both failures give the listener an empty body, a non-empty error and a config
            // holding only the local values.
            assertEquals("", c[1]);
            assertFalse(c[3].isEmpty());
            assertEquals(List.of(0, 100, 50), List.of(cfg.getInt("nostart"), cfg.getInt("bg_interval"), cfg.getInt("fg_interval")));
        }
        m.reportSignals("u1", "b", "https://ep/x");
        // The failed fetches leave reporting on, so one report goes out.
        assertEquals(1, reports.size());
    }
}
