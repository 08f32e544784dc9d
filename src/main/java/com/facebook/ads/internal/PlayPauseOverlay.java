/*
 * Shows a 72 dp filled circle centred in its parent, with a small play/pause glyph in the middle,
 * and turns taps into start or pause calls on the attached video view. Player events keep the
 * glyph in step: paused and completed show play, and started shows pause. onAttach subscribes to
 * those events and installs the click handler, and onDetach removes both.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

public class PlayPauseOverlay extends VideoPluginView {

  private final PlayPauseButton button;
  private final Paint circlePaint;

  private final PausedSubscriber pausedSubscriber = new PausedSubscriber() {
    @Override
    public void onEvent(final PausedEvent event) {
      button.setChecked(true);
    }
  };
  private final StartedSubscriber startedSubscriber = new StartedSubscriber() {
    @Override
    public void onEvent(final StartedEvent event) {
      button.setChecked(false);
    }
  };
  private final CompletedSubscriber completedSubscriber = new CompletedSubscriber() {
    @Override
    public void onEvent(final CompletedEvent event) {
      button.setChecked(true);
    }
  };

  public PlayPauseOverlay(Context context, boolean light) {
    super(context);

    button = new PlayPauseButton(context, light);

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // A 23.76 dp square; at density 2 that is (int) 47.52 = 47 pixels.
    RelativeLayout.LayoutParams lpPlay = new RelativeLayout.LayoutParams((int) (23.76 * metrics.density), (int) (23.76 * metrics.density));
    lpPlay.addRule(RelativeLayout.CENTER_IN_PARENT);
    button.setLayoutParams(lpPlay);
    // Starts on the play glyph. The button itself takes no clicks, so taps reach the overlay's
    // listener.
    button.setChecked(true);
    button.setClickable(false);

    circlePaint = new Paint();
    circlePaint.setStyle(Paint.Style.FILL);
    // Light mode draws a translucent black circle; otherwise the circle is white at alpha 204 of
    // 255.
    if (light) {
      circlePaint.setColor(0x99000000);
    } else {
      circlePaint.setColor(0xffffffff);
      circlePaint.setAlpha(204);
    }

    ViewUtils.setBackgroundColor(this, 0);

    addView(button);
    setGravity(Gravity.CENTER);

    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (72.0 * metrics.density), (int) (72.0 * metrics.density));
    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
    setLayoutParams(lp);
  }

  @Override
  protected void onAttach() {
    super.onAttach();
    // Without a video view no events are subscribed, but the click handler below is still set and
    // checks for the video view again on each click.
    if (getVideoView() != null) {
      getVideoView().getEventBus().subscribe(
          pausedSubscriber,
          startedSubscriber,
          completedSubscriber);
    }

    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getVideoView() == null) {
          return;
        }
        // The idle, paused, prepared and completed states start playback as a user start, STARTED
        // pauses, and any other state leaves the player alone.
        switch (getVideoView().getState()) {
          case IDLE:
          case PAUSED:
          case PREPARED:
          case PLAYBACK_COMPLETED:
            getVideoView().start(StartReason.USER_STARTED);
            break;
          case STARTED:
            getVideoView().pause(true);
            break;
        }
      }
    });
  }

  @Override
  protected void onDetach() {

    // Listener is cleared before unsubscribing so a late click cannot reach a detaching player;
    // super.onDetach() runs last, mirroring onAttach().
    setOnClickListener(null);

    if (getVideoView() != null) {
      getVideoView().getEventBus().unsubscribe(
          completedSubscriber,
          startedSubscriber,
          pausedSubscriber);
    }
    super.onDetach();
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    // The radius is half the smaller padded side, by integer division. A 144 by 144 pixel view
    // with no padding gives radius 72, centred at (72, 72).
    int radius = Math.min(
        getWidth() - getPaddingLeft() - getPaddingRight(),
        getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    canvas.drawCircle(getPaddingLeft() + radius, getPaddingTop() + radius, radius, circlePaint);
    super.onDraw(canvas);
  }
}
