package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Round play/pause overlay drawn over a video; the inner button shows the play triangle while
 * checked and the pause bars while unchecked.
 */
public class qi extends ov {

  private final qj d;
  private final Paint e;

  /**
   * Whichever of these three events arrives last decides the icon, so they must stay subscribed
   * together.
   */
  private final pg a = new pg() {
    @Override
    public void a(final pf event) {
      qi.this.d.setChecked(true);
    }
  };
  private final pi b = new pi() {
    @Override
    public void a(final ph event) {
      qi.this.d.setChecked(false);
    }
  };
  private final oz c = new oz() {
    @Override
    public void a(final oy event) {
      qi.this.d.setChecked(true);
    }
  };

  public qi(Context context, boolean light) {
    super(context);

    d = new qj(context, light);

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Icon is 23.76dp square; at density 2.0 that is (int) 47.52 = 47 px.
    RelativeLayout.LayoutParams lpPlay = new RelativeLayout.LayoutParams((int) (23.76 * metrics.density), (int) (23.76 * metrics.density));
    lpPlay.addRule(RelativeLayout.CENTER_IN_PARENT);
    d.setLayoutParams(lpPlay);
    d.setChecked(true);
    d.setClickable(false);

    e = new Paint();
    e.setStyle(Paint.Style.FILL);
    if (light) {
      e.setColor(0x99000000);
    } else {
      e.setColor(0xffffffff);
      e.setAlpha(204);
    }

    // Called on this view with 0 right after construction, before any child is added.
    ViewUtils.setBackgroundColor(this, 0);

    addView(d);
    setGravity(Gravity.CENTER);

    // Overlay is 72dp square, so at density 2.0 it is 144 px, centred in the parent.
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (72.0 * metrics.density), (int) (72.0 * metrics.density));
    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
    setLayoutParams(lp);
  }

  @Override
  protected void a() {
    // Super runs first so getVideoView() below sees the attached view.
    super.a();
    if (getVideoView() != null) {
      getVideoView().getEventBus().a(
          a,
          b,
          c);
    }

    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getVideoView() == null) {
          return;
        }
        // Any state not listed here, such as an error state, makes the click do nothing.
        switch (getVideoView().getState()) {
          case IDLE:
          case PAUSED:
          case PREPARED:
          case PLAYBACK_COMPLETED:
            getVideoView().a(ot.USER_STARTED);
            break;
          case STARTED:
            getVideoView().a(true);
            break;
        }
      }
    });
  }

  @Override
  protected void b() {

    // Listener is cleared before unsubscribing so a late click cannot reach a detaching player;
    // super.b() runs last, mirroring a().
    setOnClickListener(null);

    if (getVideoView() != null) {
      getVideoView().getEventBus().b(
          c,
          b,
          a);
    }
    super.b();
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    // Circle fits the smaller padded side, so a 100x80 content area gives radius 40 at the
    // top-left of the padding box.
    int radius = Math.min(
        getWidth() - getPaddingLeft() - getPaddingRight(),
        getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    canvas.drawCircle(getPaddingLeft() + radius, getPaddingTop() + radius, radius, e);
    super.onDraw(canvas);
  }
}
