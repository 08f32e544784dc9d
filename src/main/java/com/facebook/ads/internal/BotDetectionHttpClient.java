/*
 * Minimal HTTPS client used for the config GET: execute() opens an HttpsURLConnection, reads the
 * body and error streams into strings and wraps them with the status code in an HttpResponse. Each
 * failure is logged and turned into a 400 response with an empty body and the exception message,
 * so callers never receive an exception. encodeParams() builds a form-style query string.
 */
package com.facebook.ads.internal;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class BotDetectionHttpClient {
    private final static String TAG = "rg";

    private String url;
    private String method;

    public BotDetectionHttpClient(String url, String method) {
        super();
        this.url = url;
        this.method = method;
    }

    /**
     * Drains the stream in 16 KiB chunks and decodes the bytes with the platform default charset;
     * a null stream gives "".
     */
    public static String readStream(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        byte[] buf = new byte[1024 * 16];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            int count = in.read(buf);
            if (count == -1) break;
            out.write(buf, 0, count);
        }
        out.flush();
        return new String(out.toByteArray());
    }

    /**
     * Keys are appended as given and values URL-encoded as UTF-8; a null value leaves a bare key,
     * e.g. {q: "a b", f: null} gives "q=a+b&f" in the Map's iteration order.
     */
    public static String encodeParams(Map<String, String> params) {
        StringBuilder buf = new StringBuilder();
        for (String key : params.keySet()) {
            if (buf.length() > 0) buf.append("&");
            buf.append(key);
            String value = params.get(key);
            if (value != null) {
                buf.append("=");
                try {
                    buf.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {

                    Log.e(TAG, "BaseBotDetection.UrlEncoding Error: ", e);
                }
            }
        }
        return buf.toString();
    }

    public HttpResponse execute() {
        HttpsURLConnection conn = null;
        try {
            URL url = new URL(this.url);
            // A plain http URL gives a connection that is not an HttpsURLConnection, so the cast
            // fails and the general catch returns 400.
            conn = (HttpsURLConnection) url.openConnection();
            conn.setRequestMethod(this.method);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.connect();
            // For a 4xx or 5xx status getInputStream throws IOException, and that branch reports
            // it as 400; after a success getErrorStream is null and becomes "".
            return new HttpResponse(conn.getResponseCode(), readStream(conn.getInputStream()), readStream(conn.getErrorStream()));
        } catch (MalformedURLException e) {
            Log.e(TAG, "BaseBotDetection.HttpClient.MalformedURLException: ", e);
            return new HttpResponse(400 , "", e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "sedData: ", e);
            return new HttpResponse(400, "", e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "HttpClient Exception: ", e);
            return new HttpResponse(400, "", e.getMessage());
        } finally {
            // Runs after the return value is built, so both streams have already been read.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
