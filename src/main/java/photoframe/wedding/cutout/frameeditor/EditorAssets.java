package photoframe.wedding.cutout.frameeditor;

import android.graphics.Bitmap;

/**
 * Hands the picture being edited from one screen to the next: StartActivity and EditActivity set
 * it, EraserActivity reads it when it opens.
 */
public class EditorAssets {
    /**
     * Static, so it holds one picture at a time; the last setter wins.
     */
    public static Bitmap bitmap;
}
