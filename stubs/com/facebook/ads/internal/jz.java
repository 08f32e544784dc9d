// Plain stand-in for the ad SDK's internal type jz, written from its callers (ld).
package com.facebook.ads.internal;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Reward request: a GET of the URL given to execute. The listener gets a(ka) with the server's
 * answer (ka.a() true for a 2xx), or a() when there is none (empty or bad URL, I/O error).
 */
public class jz extends AsyncTask<String, Void, ka> {

    private a_2 b;

    /** The context and params are the caller's; this stand-in sends no params. */
    public jz(Context context, Map<String, String> params) {
    }

    public void a(a_2 listener) {
        this.b = listener;
    }

    @Override
    protected ka doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            int code = connection.getResponseCode();
            connection.disconnect();
            return new ka(code >= 200 && code < 300);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ka result) {
        if (result == null) {
            b.a();
        } else {
            b.a(result);
        }
    }

    public interface a_2 {
        /** No answer. */
        void a();

        /** The server's answer. */
        void a(ka result);
    }
}
