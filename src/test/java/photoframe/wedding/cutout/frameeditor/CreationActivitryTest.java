/*
 * Tests the saved-creations screen, which lists the images in the WeddingCutOutEditor folder of
 * external storage. A loader layout is shown while the list is prepared, and a native banner is
 * placed once loading ends. Each grid row has a delete button that removes the file and the row,
 * and a more button that stores the picture in the media store and opens a share chooser. The save
 * button goes to the start screen.
 */
package photoframe.wedding.cutout.frameeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CreationActivitryTest {

    @Test
    public void offlineHidesLoader() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Only create() runs, so this is the loader's state straight after onCreate.
        assertEquals(View.GONE, Robolectric.buildActivity(CreationActivitry.class).create().get().findViewById(R.id.loder_layout).getVisibility());
    }

    @Test
    public void undecodablePictureSharesNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "WeddingCutOutEditor");
        // mkdirs must create the folder, so each test starts with no folder and no earlier files.
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "bad.png"))) {
            // The bytes are not an image, so decoding fails and the share stops before starting
            // any activity.
            out.write("not a picture".getBytes());
        }
        CreationActivitry a = Robolectric.buildActivity(CreationActivitry.class).setup().get();
        GridView grid = a.findViewById(R.id.save_creation);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.more).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void listsDeletesSharesAndGoesHome() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "WeddingCutOutEditor");
        assertTrue(dir.mkdirs());
        // Two PNGs 40 and 20 pixels wide let the test tell the rows apart by width.
        for (int w : new int[] {40, 20}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, w + ".png"))) {
                Bitmap.createBitmap(w, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ActivityController<CreationActivitry> c = Robolectric.buildActivity(CreationActivitry.class).create();
        CreationActivitry a = c.get();
        View loader = a.findViewById(R.id.loder_layout);
        // After create alone the loader is still visible.
        assertEquals(View.VISIBLE, loader.getVisibility());
        c.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loader.getVisibility());
        // Once loading ends, exactly one native banner view is in its container.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.native_banner_ad_container)).getChildCount());

        GridView grid = a.findViewById(R.id.save_creation);
        assertEquals(2, grid.getAdapter().getCount());
        // Both rows are laid out as child views, so their buttons can be clicked.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dir.listFiles().length);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(1, grid.getChildCount());

        // The share writes into the media store, and the test captures whatever is written at the
        // first image id.
        Uri stream = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(stream, stored);
        grid.getChildAt(0).findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // the share takes the row's file, the one left after the delete
        assertEquals(BitmapFactory.decodeFile(dir.listFiles()[0].getPath()).getWidth(), BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size()).getWidth());

        // The save button on this screen starts the start screen.
        a.findViewById(R.id.save_button).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
