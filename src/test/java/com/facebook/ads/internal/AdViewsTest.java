/*
 * Robolectric tests for the ad choices badge and the ad options strip. They check child views,
 * sizes in density-scaled pixels, visibility under AdDisplayConfig, and the ACTION_VIEW intent
 * that a click starts. Two tests open real screens, BackActivity for the badge and StartActivity
 * for the strip, and read the first child of R.id.ad_choices_container. The other two build the
 * views directly against the application with a NativeAd. The helpers start, idle and tap drive
 * the main looper and touch input, so animations and delayed collapses run inside a test.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.ads.AdOptionsLayout;
import com.facebook.ads.NativeAd;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import photoframe.wedding.cutout.frameeditor.BackActivity;
import photoframe.wedding.cutout.frameeditor.R;
import photoframe.wedding.cutout.frameeditor.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    /**
     * Screen density from ViewUtils, used to turn dp figures into the expected pixel sizes.
     */
    final float d = ViewUtils.density;

    Activity start(Class<? extends Activity> c) {
        // setup() moves the activity through create, start and resume, and the 100 ms idle lets
        // messages posted to the main looper run before views are measured.
        Activity a = Robolectric.buildActivity(c).setup().get();
        idle(100);
        return a;
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void tap(View v) {
        // A DOWN then an UP at (2, 2) inside the view, dispatched directly, so the view's own
        // touch handling decides whether this counts as a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    @Test
    public void badgeOnExitScreenExpandsClicksAndCollapses() {
        Activity a = start(BackActivity.class);
        ViewGroup badge = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ad_choices_container)).getChildAt(0);
        assertTrue(badge instanceof com.facebook.ads.AdChoicesView);
        TextView label = (TextView) badge.getChildAt(0);
        assertTrue(badge.getChildAt(1) instanceof ImageView);
        // The collapsed badge shows only its icon, 20 dp wide; at density 1.5 that is 30 px.
        int collapsed = Math.round(20 * d);
        assertEquals(collapsed, badge.getWidth());
        assertEquals(0, label.getLayoutParams().width);
        Paint p = new Paint();
        p.setTextSize(label.getTextSize());
        // Expected label width: the label's measured text plus 4 dp, rounded. The expanded badge
        // must equal the collapsed width plus this.
        int text = Math.round(p.measureText("AdChoices") + 4 * d);

        // The first tap only expands the badge, so no activity starts yet; the second tap, while
        // expanded, opens the link.
        tap(badge);
        idle(500);
        assertEquals(collapsed + text, badge.getLayoutParams().width);
        assertEquals(text, label.getLayoutParams().width);
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(badge);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());

        // After a further 3500 ms the badge has collapsed on its own, and a tap in that state
        // starts nothing.
        idle(3500);
        assertEquals(collapsed, badge.getLayoutParams().width);
        assertEquals(0, label.getLayoutParams().width);
        tap(badge);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void badgeWithoutIconShowsFallbackLabelAndHidesByConfig() {
        Application a = RuntimeEnvironment.getApplication();
        NativeAd ad = new NativeAd(a, "x");
        // Built with false as the third argument, the badge holds only the text label with the
        // fallback text, which wraps its content.
        ViewGroup badge = new com.facebook.ads.AdChoicesView(a, ad, false);
        assertEquals(1, badge.getChildCount());
        TextView label = (TextView) badge.getChildAt(0);
        assertEquals("AdChoices", label.getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, label.getLayoutParams().width);
        // With true as the third argument, visibility follows the ad's display config: the second
        // AdDisplayConfig flag gives VISIBLE when true and GONE when false.
        ad.getInternalNativeAd().setDisplayConfig(new AdDisplayConfig(true, true));
        assertEquals(View.VISIBLE, new com.facebook.ads.AdChoicesView(a, ad, true).getVisibility());
        ad.getInternalNativeAd().setDisplayConfig(new AdDisplayConfig(true, false));
        assertEquals(View.GONE, new com.facebook.ads.AdChoicesView(a, ad, true).getVisibility());
    }

    @Test
    public void optionsStripOnHomeScreen() {
        Activity a = start(StartActivity.class);
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ad_choices_container)).getChildAt(0);
        assertTrue(strip instanceof com.facebook.ads.AdOptionsView);
        LinearLayout icons = (LinearLayout) strip.getChildAt(0);
        assertEquals(2, icons.getChildCount());
        for (int k = 0; k < 2; k++) {
            ImageView icon = (ImageView) icons.getChildAt(k);
            // Each of the two icons is 23 dp wide, truncated by the int cast rather than rounded,
            // and carries the same SRC_ATOP color filter.
            assertEquals((int) (23 * d), icon.getLayoutParams().width);
            assertEquals(new PorterDuffColorFilter(0xFF607670, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        }
        // Layout params set from outside do not stick: the strip keeps WRAP_CONTENT for both width
        // and height.
        strip.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, strip.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, strip.getLayoutParams().height);
        icons.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void optionsStripRules() {
        Application a = RuntimeEnvironment.getApplication();
        NativeAd ad = new NativeAd(a, "x");
        AdOptionsLayout parent = new AdOptionsLayout(a);
        AdOptionsViewable o = new AdOptionsView(a, ad, null, parent).getRenderable();
        ViewGroup icons = (ViewGroup) parent.getChildAt(0);
        // An icon size of 10 still gives icons 23 dp wide, while a size of 40 is applied as 40 dp.
        o.setIconSize(10);
        assertEquals((int) (23 * d), icons.getChildAt(1).getLayoutParams().width);
        o.setIconSize(40);
        assertEquals((int) (40 * d), icons.getChildAt(0).getLayoutParams().height);
        // setHidden(true) hides only the first icon; the second stays visible.
        o.setHidden(true);
        assertEquals(View.GONE, icons.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, icons.getChildAt(1).getVisibility());
        o.setHidden(false);
        assertEquals(View.VISIBLE, icons.getChildAt(0).getVisibility());
        // When the display config's second flag is false, a newly built strip starts with its
        // first icon GONE, and clicking that icon starts no activity.
        ad.getInternalNativeAd().setDisplayConfig(new AdDisplayConfig(true, false));
        ViewGroup hidden = new com.facebook.ads.AdOptionsView(a, ad, null);
        assertEquals(View.GONE, hidden.getChildAt(0).getVisibility());
        hidden.getChildAt(0).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
