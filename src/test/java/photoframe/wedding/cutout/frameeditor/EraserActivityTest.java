/*
 * Tests the eraser screen on a 90x160 red photo. Touches move the image in pan mode, and erase or
 * repair clear or restore pixels of erasedBitmap. Each stroke can be undone and redone, and two
 * seek bars set the brush size and the offset of the brush from the finger. Saving either opens
 * the editor or returns to the caller, depending on EditActivity.imagePicked.
 */
package photoframe.wedding.cutout.frameeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.SeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EraserActivityTest {
    EraserActivity a;
    EraserActivity.EraserView v;

    @Before
    public void setUp() {
        Bitmap b = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        EditorAssets.bitmap = b;
        EditActivity.imagePicked = 0;
        a = Robolectric.buildActivity(EraserActivity.class).setup().get();
        // v is the eraser view the activity built.
        v = a.eraserView;
    }

    // finger drags along y from x 60 to 240; each event is followed by a frame (onDraw)
    void stroke(float y) {
        touch(MotionEvent.ACTION_DOWN, 60, y);
        touch(MotionEvent.ACTION_MOVE, 150, y);
        touch(MotionEvent.ACTION_MOVE, 240, y);
        touch(MotionEvent.ACTION_UP, 240, y);
    }

    void touch(int action, float x, float y) {
        // Down and event times of 0 are enough, since only the action and position are checked
        // here.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        // Drawing onto a throwaway canvas runs onDraw, which applies the pending stroke.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // the erased bitmap's pixel shown at view point (150, y)
    int pixel(float y) {
        Matrix inv = new Matrix();
        v.imageMatrix.invert(inv);
        float[] p = {150, y};
        inv.mapPoints(p);
        // Mapping the view point through the inverse of imageMatrix gives the bitmap pixel shown
        // there, so the checks still hold after panning.
        return v.erasedBitmap.getPixel((int) p[0], (int) p[1]);
    }

    @Test
    public void panThenEraseRepairUndoRedo() {
        // The view starts in pan mode, so this drag moves the image and erases nothing.
        assertFalse(v.isDrawMode());
        Matrix before = new Matrix(v.imageMatrix);
        touch(MotionEvent.ACTION_DOWN, 150, 400);
        touch(MotionEvent.ACTION_MOVE, 150, 300);
        touch(MotionEvent.ACTION_UP, 150, 300);
        // Dragging from y 400 to 300 moves the image up by 100 pixels.
        before.postTranslate(0, -100);
        assertEquals(before, v.imageMatrix);
        // Panning adds nothing to the undo stack.
        assertTrue(a.undoStack.isEmpty());
        assertEquals(Color.RED, pixel(260));

        a.findViewById(R.id.imgErase).performClick();
        stroke(400);
        // The erase lands above the finger: the stroke at y 400 clears the pixel shown at 260 and
        // leaves the one at 400.
        assertEquals(0, Color.alpha(pixel(260)));
        assertEquals(Color.RED, pixel(400));
        a.findViewById(R.id.undo).performClick();
        assertEquals(Color.RED, pixel(260));
        a.findViewById(R.id.redo).performClick();
        assertEquals(0, Color.alpha(pixel(260)));

        a.findViewById(R.id.imgRepair).performClick();
        stroke(400);
        // A repair stroke over the same line restores the red.
        assertEquals(Color.RED, pixel(260));
    }

    @Test
    public void brushSizeAboveTwentyFiveAndOffset() {
        SeekBar size = a.findViewById(R.id.seek1);
        size.setProgress(60);
        size.setProgress(20);
        // Progress 20 does not change the brush, so the width stays at the 60 set before.
        assertEquals(60f, v.erasePaint.getStrokeWidth(), 0);
        // The radius is half of the 60 stroke width.
        assertEquals(30f, v.brushRadius, 0);
        ((SeekBar) a.findViewById(R.id.seek2)).setProgress(40);
        // Progress 40 gives an offset of 80, twice the progress.
        assertEquals(80, v.offsetY);
    }

    @Test
    public void saveOpensEditorOrReturnsToCaller() {
        // With imagePicked 0, saving stores erasedBitmap as resultBitmap and starts the editor.
        a.findViewById(R.id.save_button).performClick();
        assertEquals(EditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertSame(v.erasedBitmap, EraserActivity.resultBitmap);
        EditActivity.imagePicked = 1;
        a.findViewById(R.id.save_button).performClick();
        // With imagePicked 1, saving sets RESULT_OK and finishes instead.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
