// Small replacement for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Each icon is a plain solid shape drawn in code (info: a blue circle, AdChoices: a grey
 * triangle).
 */
public class IconBitmapLoader {

    private static final int SIZE = 48;

    public static Bitmap load(IconType type) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (type == IconType.INFO_ICON) {
            paint.setColor(0xFF2D88FF);
            canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f - 2, paint);
        } else {
            paint.setColor(0xFF8A8D91);
            Path path = new Path();
            path.moveTo(6, 4);
            path.lineTo(SIZE - 4, SIZE / 2f);
            path.lineTo(6, SIZE - 4);
            path.close();
            canvas.drawPath(path, paint);
        }
        return bitmap;
    }
}
