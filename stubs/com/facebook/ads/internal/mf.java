// Plain stand-in for the ad SDK's internal type mf, written from its callers (RewardedVideoHostView, RewardedAdView).
package com.facebook.ads.internal;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** The ad's web view, here a plain View that counts its touches and says whether it is shown. */
public class mf extends View {

    private final a_2 a = new a_2();
    private final b_2 b = new b_2();

    public mf(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        b.a++;
        return super.dispatchTouchEvent(event);
    }

    public a_2 getViewabilityChecker() {
        return a;
    }

    public b_2 getTouchDataRecorder() {
        return b;
    }

    /** Viewability checker. */
    public class a_2 {
        /** Adds "viewable": whether the web view is shown. */
        public void a(Map<String, String> params) {
            params.put("viewable", String.valueOf(isShown()));
        }
    }

    /** Touch data recorder. */
    public static class b_2 {
        int a;

        /** The touch count. */
        public Map<String, String> e() {
            Map<String, String> data = new HashMap<>();
            data.put("count", String.valueOf(a));
            return data;
        }
    }
}
