/*
 * Draws a play triangle or a two-bar pause glyph onto a button, chosen by a checked flag, using
 * coordinates on a 100-unit square scaled to the canvas. setChecked switches the flag and redraws.
 * The paint color is fixed at construction.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.widget.Button;

public class PlayPauseButton extends Button {

  private boolean checked = false;
  private final Paint paint;
  private final Path d = new Path();
  private final Path a = new Path();
  private final Path b = new Path();

  public PlayPauseButton(final Context context) {
    this(context, false);
  }

  public PlayPauseButton(final Context context, final boolean invert) {
    super(context);

    // Opaque white when inverted, otherwise opaque grey, filled and stroked 3 pixels wide with
    // round caps.
    paint = new Paint() {{
      setStyle(Style.FILL_AND_STROKE);
      setStrokeCap(Cap.ROUND);
      setStrokeWidth(3.0f);
      setAntiAlias(true);
      setColor(invert ? 0xffffffff : 0xff666666);
    }};

    setClickable(true);
    ViewUtils.setBackgroundColor(this, 0);
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    // Before JELLY_BEAN_MR1, a hardware-accelerated canvas makes the view switch to a software
    // layer, which later draws use.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && canvas.isHardwareAccelerated()) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // One unit is a hundredth of the longer canvas side. On a 48 by 48 canvas the factor is 0.48,
    // so the triangle tip at 90 units lands at 43.2 pixels.
    float factor = Math.max(canvas.getWidth(), canvas.getHeight()) / 100f;
    // checked draws the play triangle; false draws two 16-unit-wide pause bars.
    if (checked) {
      d.rewind();
      d.moveTo(factor * 26.5f, factor * 15.5f);
      d.lineTo(factor * 26.5f, factor * 84.5f);
      d.lineTo(factor * 90.0f, factor * 50.0f);
      d.lineTo(factor * 26.5f, factor * 15.5f);
      d.close();
      canvas.drawPath(d, paint);
    } else {
      a.rewind();
      a.moveTo(factor * 29f, factor * 21f);
      a.lineTo(factor * 29f, factor * 79f);
      a.lineTo(factor * 45f, factor * 79f);
      a.lineTo(factor * 45f, factor * 21f);
      a.lineTo(factor * 29f, factor * 21f);
      a.close();

      b.rewind();
      b.moveTo(factor * 55f, factor * 21f);
      b.lineTo(factor * 55f, factor * 79f);
      b.lineTo(factor * 71f, factor * 79f);
      b.lineTo(factor * 71f, factor * 21f);
      b.lineTo(factor * 55f, factor * 21f);
      b.close();

      canvas.drawPath(a, paint);
      canvas.drawPath(b, paint);
    }

    // The button's own drawing, such as any text, runs on top of the glyph.
    super.onDraw(canvas);
  }

  public void setChecked(final boolean checked) {
    this.checked = checked;
    refreshDrawableState();
    invalidate();
  }
}
