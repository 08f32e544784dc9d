/*
 * Shows playback progress as a horizontal bar on a 0–10000 scale, driven by the player's event
 * bus. Started and time-update events map the current position onto that scale and animate
 * linearly towards where playback should be 250 ms later. Pause stops the animation and completion
 * resets the bar to zero. attach subscribes and stores the player; detach unsubscribes and drops
 * it. lastPosition keeps the bar from moving back, since only positions after the last handled one
 * animate.
 */
package com.facebook.ads.internal;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoProgressBar extends RelativeLayout implements VideoPlugin {

  /**
   * Default bar height is 6 times the screen density, taken once when the class loads.
   */
  private static final int DEFAULT_HEIGHT = (int) (6 * ViewUtils.density);

  /**
   * The bar; null after destroy().
   */
  private ProgressBar d;
  private ObjectAnimator b;
  /**
   * The last position animated from, in milliseconds. It starts at -1 so a first update at 0 ms
   * still animates, and a reset sets it to 0.
   */
  private AtomicInteger lastPosition;
  private VideoPlayerView player;

  private EventSubscriber timeUpdateSubscriber = new TimeUpdateSubscriber() {
    @Override
    public void onEvent(final TimeUpdateEvent event) {
      if (player != null) {
        updateProgress(player.getDuration(), player.getCurrentPositionInMillis());
      }
    }
  };

  private EventSubscriber pausedSubscriber = new PausedSubscriber() {
    @Override
    public void onEvent(final PausedEvent event) {
      cancelAnimation();
    }
  };

  private EventSubscriber startedSubscriber = new StartedSubscriber() {
    @Override
    public void onEvent(final StartedEvent event) {
      if (player != null) {
        updateProgress(player.getDuration(), player.getCurrentPositionInMillis());
      }
    }
  };

  private EventSubscriber completedSubscriber = new CompletedSubscriber() {
    @Override
    public void onEvent(final CompletedEvent event) {
      if (player != null) {
        resetProgress();
      }
    }
  };

  public VideoProgressBar(final Context context) {

    // An opaque foreground and a fully transparent background at the default height.
    this(context, DEFAULT_HEIGHT, 0xff4080ff, 0);
  }

  public VideoProgressBar(final Context context,
      final int height,
      final int fgColor,
      final int bgColor) {
    super(context);

    lastPosition = new AtomicInteger(-1);

    d = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    d.setLayoutParams(lp);
    setColors(fgColor, bgColor);
    // A fine scale of 10000 steps; ProgressBar maps progress onto the drawable level, which also
    // runs from 0 to 10000.
    d.setMax(10000);

    addView(d);
  }

  private void updateProgress(int duration, int currentPosition) {
    // The running animation stops even when the guard below skips this update.
    cancelAnimation();

    // Skips positions not past the last one and positions at or past the end. Since lastPosition
    // is at least -1, a position that gets through is 0 or more and duration is at least 1, so the
    // divisions below never divide by zero.
    if (lastPosition.get() >= currentPosition || duration <= currentPosition) {
      return;
    }

    // The long factor avoids int overflow: at 300000 ms, 10000 times the position is 3 billion.
    // With duration 10000 and position 2000, progress is 2000 and the target is 2250, animated
    // over 250 ms. At position 9900 the target caps at 10000 and the animation lasts 100 ms.
    int progress = (int) (10000L * currentPosition / duration);
    int step = 250;
    int targetPosition = currentPosition + step;
    int targetProgress = (int) (10000L * Math.min(targetPosition, duration) / duration);

    b = ObjectAnimator.ofInt(d, "progress", progress, targetProgress);
    b.setDuration(Math.min(step, duration - currentPosition));
    b.setInterpolator(new LinearInterpolator());
    b.start();

    lastPosition.set(currentPosition);
  }

  private void cancelAnimation() {
    if (b != null) {
      b.cancel();
      // Releases the bar from the animator so it is no longer held as a target.
      b.setTarget(null);
      b = null;
      d.clearAnimation();
    }
  }

  private void resetProgress() {
    cancelAnimation();

    // A zero-length animator sets the bar to 0 through the same progress property.
    b = ObjectAnimator.ofInt(d, "progress", 0, 0);
    b.setDuration(0);
    b.setInterpolator(new LinearInterpolator());
    b.start();

    // With lastPosition at 0, a later update at 0 ms is skipped; playback must move past 0 before
    // the bar animates again.
    lastPosition.set(0);
  }

  public void destroy() {
    cancelAnimation();

    // After this the bar is null; calling setColors or updating again would fail.
    d = null;
    player = null;
  }

  public void setColors(int fgColor, int bgColor) {
    ColorDrawable bg = new ColorDrawable(bgColor);
    ColorDrawable secondary = new ColorDrawable(bgColor);
    // Scales only horizontally from the start edge (-1 leaves the height unscaled), so the filled
    // width follows the drawable level.
    ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(fgColor), Gravity.START, 1, -1);

    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {bg, secondary, progress});
    layerDrawable.setId(0, android.R.id.background);
    layerDrawable.setId(1, android.R.id.secondaryProgress);
    layerDrawable.setId(2, android.R.id.progress);

    d.setProgressDrawable(layerDrawable);
  }

  @Override
  public void attach(final VideoPlayerView player) {
    this.player = player;
    this.player.getEventBus().subscribe(
        pausedSubscriber,
        startedSubscriber,
        timeUpdateSubscriber,
        completedSubscriber);
  }

  @Override
  public void detach(final VideoPlayerView player) {
    // Unsubscribes from the given player's bus, not from the stored one.
    player.getEventBus().unsubscribe(
        timeUpdateSubscriber,
        startedSubscriber,
        pausedSubscriber,
        completedSubscriber);
    this.player = null;
  }
}
