// Plain stand-in for the ad SDK's internal type mf, written from its callers (RewardedVideoHostView, RewardedAdView).
package com.facebook.ads.internal;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** The ad's web view, here a plain View that counts its touches and says whether it is shown. */
public class mf extends View {

    private final ViewabilityChecker viewabilityChecker = new ViewabilityChecker();
    private final TouchDataRecorder touchDataRecorder = new TouchDataRecorder();

    public mf(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchDataRecorder.touchCount++;
        return super.dispatchTouchEvent(event);
    }

    public ViewabilityChecker getViewabilityChecker() {
        return viewabilityChecker;
    }

    public TouchDataRecorder getTouchDataRecorder() {
        return touchDataRecorder;
    }

    /** Viewability checker. */
    public class ViewabilityChecker {
        /** Adds "viewable": whether the web view is shown. */
        public void a(Map<String, String> params) {
            params.put("viewable", String.valueOf(isShown()));
        }
    }

    /** Touch data recorder. */
    public static class TouchDataRecorder {
        int touchCount;

        /** The touch count. */
        public Map<String, String> e() {
            Map<String, String> data = new HashMap<>();
            data.put("count", String.valueOf(touchCount));
            return data;
        }
    }
}
