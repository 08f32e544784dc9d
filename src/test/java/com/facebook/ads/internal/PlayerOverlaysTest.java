/*
 * Robolectric tests for PlayPauseOverlay and VideoProgressBar attached to one VideoPlayerView with
 * a 12000 ms duration. The play/pause test finds which glyph is drawn by sampling two pixels and
 * checks that each click moves the player to a new state and the icon follows. The progress test
 * moves the player position and idles the main looper so the bar's animation runs.
 */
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
    VideoPlayerView player = new VideoPlayerView(RuntimeEnvironment.getApplication());
    PlayPauseOverlay button = new PlayPauseOverlay(RuntimeEnvironment.getApplication(), false);
    VideoProgressBar bar = new VideoProgressBar(RuntimeEnvironment.getApplication());
    /**
     * The bar's first child holds progress on a scale where 10000 is the full duration.
     */
    ProgressBar progress = (ProgressBar) bar.getChildAt(0);

    @Before
    public void setUp() {
        button.attach(player);
        bar.attach(player);
        player.setDuration(12000);
    }

    // the glyph drawn: play triangle reaches x 80, pause bars hold x 63 above the triangle
    String icon() {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        PlayPauseButton glyph = (PlayPauseButton) button.getChildAt(0);
        glyph.layout(0, 0, 100, 100);
        glyph.draw(new Canvas(b));
        // Both samples can hit, which gives "playpause"; an empty string means neither shape was
        // drawn.
        return (b.getPixel(80, 50) != 0 ? "play" : "") + (b.getPixel(63, 30) != 0 ? "pause" : "");
    }

    void click(VideoPlayerView.State from, VideoPlayerView.State to, String shown) {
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
        click(VideoPlayerView.State.IDLE, VideoPlayerView.State.STARTED, "pause");
        click(VideoPlayerView.State.STARTED, VideoPlayerView.State.PAUSED, "play");
        click(VideoPlayerView.State.PAUSED, VideoPlayerView.State.STARTED, "pause");
        // PREPARED and PLAYBACK_COMPLETED start playback just like PAUSED does. ERROR stays ERROR,
        // and the icon keeps showing pause from before.
        click(VideoPlayerView.State.PREPARED, VideoPlayerView.State.STARTED, "pause");
        player.complete();
        assertEquals("play", icon());
        click(VideoPlayerView.State.PLAYBACK_COMPLETED, VideoPlayerView.State.STARTED, "pause");
        click(VideoPlayerView.State.ERROR, VideoPlayerView.State.ERROR, "pause");
        // After detach, a click no longer changes the player, and the icon no longer follows its
        // pause.
        button.detach(player);
        click(VideoPlayerView.State.IDLE, VideoPlayerView.State.IDLE, "pause");
        player.pause(true);
        assertEquals("pause", icon());
    }

    @Test
    public void progressBarFollowsTimeUpdates() {
        at(3000, 300); // 3000/12000 animated 250 ms ahead: 3250/12000
        // 3250 / 12000 × 10000 = 2708.3, truncated to 2708.
        assertEquals(2708, progress.getProgress());
        at(2000, 300); // an earlier position is stale
        assertEquals(2708, progress.getProgress());
        player.setCurrentPositionInMillis(6000);
        // Read without idling, the bar already shows 6000 / 12000, which is 5000.
        assertEquals(5000, progress.getProgress());
        player.pause(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // While paused, the 250 ms lead is not added, so the bar stays at 5000 after 300 ms.
        assertEquals(5000, progress.getProgress());
        at(11900, 300); // clamped to the end
        // 11900 plus the 250 ms lead passes 12000, so the value stops at the maximum of 10000.
        assertEquals(10000, progress.getProgress());
        player.complete();
        // Completion resets the bar to 0.
        assertEquals(0, progress.getProgress());
        player.setCurrentPositionInMillis(6000);
        bar.detach(player); // detached: the pause no longer cancels the animation
        player.pause(true);
        at(9000, 300);
        // The detached bar keeps animating from 6000 and ends at 6250 / 12000 = 5208. The later
        // 9000 position is not applied.
        assertEquals(5208, progress.getProgress());
    }
}
