// Plain stand-in for the ad SDK's internal type mf, written from its callers (ld, oh).
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad's web view, here a plain View: it records the touches it gets (getTouchDataRecorder) and
 * can say whether it is on screen (getViewabilityChecker).
 */
public class mf extends View {

    private final a_2 a = new a_2(this);
    private final b_2 b = new b_2();

    public mf(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        b.a(event);
        return super.dispatchTouchEvent(event);
    }

    public a_2 getViewabilityChecker() {
        return a;
    }

    public b_2 getTouchDataRecorder() {
        return b;
    }

    /** Viewability checker. */
    public static class a_2 {
        private final View a;

        a_2(View view) {
            this.a = view;
        }

        /** Adds "viewable" (true when the view is shown and part of it is on screen). */
        public void a(Map<String, String> params) {
            boolean viewable = a.isShown() && a.getGlobalVisibleRect(new Rect());
            params.put("viewable", String.valueOf(viewable));
        }
    }

    /** Touch data recorder. */
    public static class b_2 {
        private int a;
        private float b;
        private float c;

        void a(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                a++;
                b = event.getX();
                c = event.getY();
            }
        }

        /** The touch count and the last touch-down position. */
        public Map<String, String> e() {
            Map<String, String> data = new HashMap<>();
            data.put("count", String.valueOf(a));
            data.put("x", String.valueOf(b));
            data.put("y", String.valueOf(c));
            return data;
        }
    }
}
