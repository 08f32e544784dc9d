/*
 * Tests the editor screen that composes the cut-out, a chosen frame and optional styled text into
 * one picture. Static state is shared between screens: EditorAssets.bitmap is the photo handed to
 * the eraser, EraserActivity.resultBitmap is the cut-out it produces, and EditActivity.imagePicked
 * decides whether the eraser opens the editor (0) or returns a result (1). setUp resets that state
 * before each test. Saving writes the picture into creationDir and opens the save screen with its
 * path.
 */
package photoframe.wedding.cutout.frameeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EditActivityTest {

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These statics outlive each test, so they are reset to a 200x150 red photo with
        // imagePicked at 0.
        EditActivity.imagePicked = 0;
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        EditorAssets.bitmap = photo;
    }

    /**
     * The editor is opened the way the app does it: saving in the eraser starts it with the
     * eraser's intent. Idling lets posted layout work finish.
     */
    private EditActivity openFromEraser() {
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class).setup().get();
        eraser.findViewById(R.id.save_button).performClick();
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * This reads the bitmap an ImageView shows, which must be a BitmapDrawable.
     */
    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void framesTextAndSaveComposeThePicture() {
        EditActivity editor = openFromEraser();
        // The editor shows the same bitmap instance the eraser stored, not a copy.
        assertSame(EraserActivity.resultBitmap, shown(editor, R.id.cutout_image));

        Bitmap firstFrame = shown(editor, R.id.frame_image);
        editor.findViewById(R.id.frames_button).performClick();
        GridView frames = editor.findViewById(R.id.frame_grid);
        // Picking grid position 2 replaces the frame bitmap shown at start.
        frames.performItemClick(null, 2, 0);
        assertNotSame(firstFrame, shown(editor, R.id.frame_image));

        editor.findViewById(R.id.text_button).performClick();
        ((EditText) editor.findViewById(R.id.text_input)).setText("Anna & Ben");
        ListView fonts = editor.findViewById(R.id.font_list);
        fonts.performItemClick(null, 1, 0);
        TextView text = editor.findViewById(R.id.picture_text);
        assertEquals("Anna & Ben", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertNotNull(text.getTypeface());

        editor.findViewById(R.id.save_button).performClick();
        Intent save = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        String path = save.getStringExtra("imagesave");
        // The saved file sits directly in creationDir.
        assertEquals(editor.creationDir.getAbsolutePath(), new java.io.File(path).getParent());
        Bitmap picture = BitmapFactory.decodeFile(path);
        View layout = editor.findViewById(R.id.picture_layout);
        // The picture is drawn from the layout, so its width equals the layout's width.
        assertEquals(layout.getWidth(), picture.getWidth());
        // The red cut-out sits in the middle of the picture.
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Loose bounds allow for compression, while still showing that the red cut-out sits in the
        // centre.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 40 && Color.blue(middle) < 40);
    }

    @Test
    public void eraseSendsTheCutOutBackAndTakesTheResult() {
        EditActivity editor = openFromEraser();
        Bitmap cutOut = shown(editor, R.id.cutout_image);
        editor.findViewById(R.id.erase_button).performClick();
        // Erasing sets imagePicked to 1 so the eraser returns a result instead of opening a new
        // editor.
        assertEquals(1, EditActivity.imagePicked);
        // The shown cut-out is passed back to the eraser through EditorAssets.bitmap.
        assertSame(cutOut, EditorAssets.bitmap);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EraserActivity.class.getName(), request.intent.getComponent().getClassName());

        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, request.intent).setup().get();
        eraser.findViewById(R.id.save_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        // Saving in the eraser stores a new bitmap, not the one it was given.
        assertNotSame(cutOut, EraserActivity.resultBitmap);

        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(eraser).getResultIntent());
        assertSame(EraserActivity.resultBitmap, shown(editor, R.id.cutout_image));
        // Taking the result shows the new cut-out and resets imagePicked to 0.
        assertEquals(0, EditActivity.imagePicked);
    }
}
