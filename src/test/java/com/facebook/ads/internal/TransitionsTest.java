package com.facebook.ads.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.facebook.ads.internal.ql.a_2.*;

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
        act.setContentView(view, new LayoutParams(100, 50));
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void run(ql t, boolean reverse, ql.a_2 during, ql.a_2 after) {
        t.a(true, reverse);
        assertEquals(during, t.b());
        idle(300);
        assertEquals(after, t.b());
    }

    void size(int h, int visibility) {
        assertEquals(h, view.getLayoutParams().height);
        assertEquals(visibility, view.getVisibility());
    }

    @Test
    public void backgroundCrossFade() {
        Drawable from = new ColorDrawable(Color.RED), to = new ColorDrawable(Color.BLUE);
        qm m = new qm(view, 200, from, to);
        run(m, false, ANIMATING, ANIMATED);
        assertSame(to, view.getBackground());
        run(m, true, REVERSE_ANIMATING, REVERSE_ANIMATED);
        assertSame(from, view.getBackground());
        m.a(true, false);
        m.a();
        idle(300); // the pending end is dropped
        assertEquals(REVERSE_ANIMATED, m.b());
        assertTrue(view.getBackground() instanceof TransitionDrawable);
        m.a(true, true);
        m.a();
        assertEquals(ANIMATED, m.b());
    }

    @Test
    public void heightExpandsAndCollapses() {
        qn n = new qn(view, 200, 300, 0);
        run(n, false, ANIMATING, ANIMATED);
        size(300, View.VISIBLE);
        run(n, true, REVERSE_ANIMATING, REVERSE_ANIMATED);
        size(0, View.GONE);
        n.a(true, false);
        n.a();
        size(0, View.GONE);
        assertEquals(REVERSE_ANIMATED, n.b()); // the end callback does not follow the cancel
        n.a(false, false);
        n.a(true, true);
        n.a();
        assertEquals(300, view.getLayoutParams().height);
    }

    @Test
    public void alphaFades() {
        qo o = new qo(view, 200, true);
        run(o, true, REVERSE_ANIMATING, REVERSE_ANIMATED);
        assertEquals(0, view.getAlpha(), 0);
        assertEquals(View.GONE, view.getVisibility());
        o.a(true, false);
        assertEquals(View.VISIBLE, view.getVisibility());
        idle(300);
        assertEquals(1, view.getAlpha(), 0);
        assertEquals(ANIMATED, o.b());
        o.a(true, true);
        view.animate().start(); // start the pending fade so a() cancels it running
        o.a();
        assertEquals(ANIMATED, o.b());
        o.a(true, false);
        view.animate().start();
        o.a(); // from alpha 1 a cancelled fade-in drops to 0
        assertEquals(0, view.getAlpha(), 0);
        assertEquals(REVERSE_ANIMATED, o.b());
        assertEquals(View.GONE, view.getVisibility());
        view.setVisibility(View.VISIBLE);
        run(new qo(view, 200, false), true, REVERSE_ANIMATING, REVERSE_ANIMATED);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void textColourFades() {
        qp p = new qp(view, 200, Color.RED, Color.BLUE);
        run(p, false, ANIMATING, ANIMATED);
        assertEquals(Color.BLUE, view.getCurrentTextColor());
        p.a(true, true);
        p.c.setCurrentFraction(.5f); // half way: channels blended (ARGB), not the packed int
        assertEquals(0xffba00ba, view.getCurrentTextColor());
        idle(300);
        assertEquals(Color.RED, view.getCurrentTextColor());
        assertEquals(REVERSE_ANIMATED, p.b());
        p.a(true, false);
        p.a();
        assertEquals(Color.RED, view.getCurrentTextColor());
        assertEquals(REVERSE_ANIMATED, p.b());
    }
}
