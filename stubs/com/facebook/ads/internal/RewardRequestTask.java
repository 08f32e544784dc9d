// Plain stand-in for the ad SDK's reward request, written from its callers
// (RewardedVideoHostView).
package com.facebook.ads.internal;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Reward request: a GET of the URL given to execute. The listener gets onResponse with the
 * server's answer (isSuccess() for a 2xx), or onNoResponse() when there is none (empty or bad
 * URL, I/O error).
 */
public class RewardRequestTask extends AsyncTask<String, Void, RewardResponse> {

    private Listener listener;

    /** The context and params are the caller's; this stand-in sends no params. */
    public RewardRequestTask(Context context, Map<String, String> params) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected RewardResponse doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            int code = connection.getResponseCode();
            connection.disconnect();
            return new RewardResponse(code >= 200 && code < 300);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(RewardResponse result) {
        if (result == null) {
            listener.onNoResponse();
        } else {
            listener.onResponse(result);
        }
    }

    public interface Listener {
        void onNoResponse();

        void onResponse(RewardResponse result);
    }
}
