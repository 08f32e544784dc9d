// Plain stand-in for the ad SDK's internal type jz, written from its callers (ld).
package com.facebook.ads.internal;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Reward request: a GET of the URL given to execute, with the params as its query. When the
 * server answers, the listener gets a(ka) (ka.a() true for a 2xx); when there is no answer (empty
 * URL, bad URL, I/O error) it gets a().
 */
public class jz extends AsyncTask<String, Void, ka> {

    private final Map<String, String> a;
    private a_2 b;

    /** The context is part of the caller's signature; this stand-in does not need it. */
    public jz(Context context, Map<String, String> params) {
        this.a = params;
    }

    public void a(a_2 listener) {
        this.b = listener;
    }

    @Override
    protected ka doInBackground(String... urls) {
        String url = urls != null && urls.length > 0 ? urls[0] : null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(a(url)).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            return new ka(code >= 200 && code < 300);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String a(String url) throws UnsupportedEncodingException {
        if (a == null || a.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : a.entrySet()) {
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    @Override
    protected void onPostExecute(ka result) {
        if (b == null) {
            return;
        }
        if (result == null) {
            b.a();
        } else {
            b.a(result);
        }
    }

    public interface a_2 {
        /** No answer from the server. */
        void a();

        /** The server's answer. */
        void a(ka result);
    }
}
