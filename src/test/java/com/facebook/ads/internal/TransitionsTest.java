/*
 * Tests four view transitions (background, height, alpha, text colour) forward, in reverse and
 * when cancelled. Each one is built with a 200 ms duration, and the main looper is advanced by 300
 * ms so the end callback has run. State moves between ANIMATING and ANIMATED going forward, and
 * between REVERSE_ANIMATING and REVERSE_ANIMATED going back. A cancel leaves the state as it was
 * before the cancelled run.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.facebook.ads.internal.Transition.State.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionsTest {
    Activity act;
    TextView view;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        view = new TextView(act);
        // The fixed 100x50 layout params give the height transition real layout params to change.
        act.setContentView(view, new LayoutParams(100, 50));
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The state is checked right after starting and again once the 200 ms animation has surely
     * ended.
     */
    void run(Transition t, boolean reverse, Transition.State during, Transition.State after) {
        t.run(true, reverse);
        assertEquals(during, t.getState());
        idle(300);
        assertEquals(after, t.getState());
    }

    void size(int h, int visibility) {
        assertEquals(h, view.getLayoutParams().height);
        assertEquals(visibility, view.getVisibility());
    }

    @Test
    public void backgroundCrossFade() {
        Drawable from = new ColorDrawable(Color.RED), to = new ColorDrawable(Color.BLUE);
        BackgroundTransition m = new BackgroundTransition(view, 200, from, to);
        run(m, false, ANIMATING, ANIMATED);
        assertSame(to, view.getBackground());
        run(m, true, REVERSE_ANIMATING, REVERSE_ANIMATED);
        assertSame(from, view.getBackground());
        // A run that is cancelled before it ends leaves the state at the last finished direction.
        m.run(true, false);
        m.cancel();
        idle(300); // the pending end is dropped
        assertEquals(REVERSE_ANIMATED, m.getState());
        // After the cancel the background is still the cross-fade drawable, not the end drawable.
        assertTrue(view.getBackground() instanceof TransitionDrawable);
        m.run(true, true);
        m.cancel();
        assertEquals(ANIMATED, m.getState());
    }

    @Test
    public void heightExpandsAndCollapses() {
        HeightTransition n = new HeightTransition(view, 200, 300, 0);
        run(n, false, ANIMATING, ANIMATED);
        size(300, View.VISIBLE);
        run(n, true, REVERSE_ANIMATING, REVERSE_ANIMATED);
        size(0, View.GONE);
        n.run(true, false);
        n.cancel();
        size(0, View.GONE);
        // Cancelling from a collapsed view leaves height 0 and GONE.
        assertEquals(REVERSE_ANIMATED, n.getState()); // the end callback does not follow the cancel
        // Running with false first jumps straight to the expanded 300 height, so the reverse run
        // starts from there.
        n.run(false, false);
        n.run(true, true);
        n.cancel();
        assertEquals(300, view.getLayoutParams().height);
    }

    @Test
    public void alphaFades() {
        AlphaTransition o = new AlphaTransition(view, 200, true);
        // Built with true, a fade-out ends at alpha 0 and sets the view GONE.
        run(o, true, REVERSE_ANIMATING, REVERSE_ANIMATED);
        assertEquals(0, view.getAlpha(), 0);
        assertEquals(View.GONE, view.getVisibility());
        o.run(true, false);
        // Starting a fade-in makes the view visible before any frame runs.
        assertEquals(View.VISIBLE, view.getVisibility());
        idle(300);
        assertEquals(1, view.getAlpha(), 0);
        assertEquals(ANIMATED, o.getState());
        o.run(true, true);
        view.animate().start(); // start the pending fade so cancel() cancels it running
        o.cancel();
        assertEquals(ANIMATED, o.getState());
        o.run(true, false);
        view.animate().start();
        o.cancel(); // from alpha 1 a cancelled fade-in drops to 0
        assertEquals(0, view.getAlpha(), 0);
        assertEquals(REVERSE_ANIMATED, o.getState());
        assertEquals(View.GONE, view.getVisibility());
        view.setVisibility(View.VISIBLE);
        // Built with false, a fade-out leaves visibility unchanged.
        run(new AlphaTransition(view, 200, false), true, REVERSE_ANIMATING, REVERSE_ANIMATED);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void textColourFades() {
        TextColorTransition p = new TextColorTransition(view, 200, Color.RED, Color.BLUE);
        run(p, false, ANIMATING, ANIMATED);
        assertEquals(Color.BLUE, view.getCurrentTextColor());
        p.run(true, true);
        // Red and blue both move from 0xff to 0x00 or back, and the test expects 0xba in both
        // channels at the midpoint.
        p.c.setCurrentFraction(.5f); // half way: channels blended (ARGB), not the packed int
        assertEquals(0xffba00ba, view.getCurrentTextColor());
        idle(300);
        assertEquals(Color.RED, view.getCurrentTextColor());
        assertEquals(REVERSE_ANIMATED, p.getState());
        p.run(true, false);
        // Cancelling a forward run from the reverse end keeps red and the reverse state.
        p.cancel();
        assertEquals(Color.RED, view.getCurrentTextColor());
        assertEquals(REVERSE_ANIMATED, p.getState());
    }
}
