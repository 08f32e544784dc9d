package com.facebook.ads.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ProgressBar;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerOverlaysTest {
    oo player = new oo(RuntimeEnvironment.getApplication());
    qi button = new qi(RuntimeEnvironment.getApplication(), false);
    qk bar = new qk(RuntimeEnvironment.getApplication());
    ProgressBar progress = (ProgressBar) bar.getChildAt(0);

    @Before
    public void setUp() {
        button.a(player);
        bar.a(player);
        player.setDuration(12000);
    }

    // the glyph drawn: play triangle reaches x 80, pause bars hold x 63 above the triangle
    String icon() {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        qj glyph = (qj) button.getChildAt(0);
        glyph.layout(0, 0, 100, 100);
        glyph.draw(new Canvas(b));
        return (b.getPixel(80, 50) != 0 ? "play" : "") + (b.getPixel(63, 30) != 0 ? "pause" : "");
    }

    void click(oo.a_2 from, oo.a_2 to, String shown) {
        player.setState(from);
        button.performClick();
        assertEquals(to, player.getState());
        assertEquals(shown, icon());
    }

    void at(int ms, int idleMs) {
        player.setCurrentPositionInMillis(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMs));
    }

    @Test
    public void playPauseButtonFollowsPlayer() {
        assertEquals("play", icon());
        click(oo.a_2.IDLE, oo.a_2.STARTED, "pause");
        click(oo.a_2.STARTED, oo.a_2.PAUSED, "play");
        click(oo.a_2.PAUSED, oo.a_2.STARTED, "pause");
        click(oo.a_2.PREPARED, oo.a_2.STARTED, "pause");
        player.complete();
        assertEquals("play", icon());
        click(oo.a_2.PLAYBACK_COMPLETED, oo.a_2.STARTED, "pause");
        click(oo.a_2.ERROR, oo.a_2.ERROR, "pause");
        button.b(player);
        click(oo.a_2.IDLE, oo.a_2.IDLE, "pause");
        player.a(true);
        assertEquals("pause", icon());
    }

    @Test
    public void progressBarFollowsTimeUpdates() {
        at(3000, 300); // 3000/12000 animated 250 ms ahead: 3250/12000
        assertEquals(2708, progress.getProgress());
        at(2000, 300); // an earlier position is stale
        assertEquals(2708, progress.getProgress());
        player.setCurrentPositionInMillis(6000);
        assertEquals(5000, progress.getProgress());
        player.a(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(5000, progress.getProgress());
        at(11900, 300); // clamped to the end
        assertEquals(10000, progress.getProgress());
        player.complete();
        assertEquals(0, progress.getProgress());
        player.setCurrentPositionInMillis(6000);
        bar.b(player); // detached: the pause no longer cancels the animation
        player.a(true);
        at(9000, 300);
        assertEquals(5208, progress.getProgress());
    }
}
