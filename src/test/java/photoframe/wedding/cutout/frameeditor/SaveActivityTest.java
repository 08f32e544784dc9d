/*
 * Checks the save-and-share screen under Robolectric, using a 64×48 PNG written to the cache
 * directory before each test and passed in through the "imagesave" extra. The online test drives
 * one activity through its whole path in order: loader and preview, the native banner, five share
 * buttons, then delete and home. The five share clicks build on each other, because each click is
 * expected to insert the next MediaStore row. The other two tests check that an undecodable file
 * or a missing network leaves every share button starting nothing.
 */
package photoframe.wedding.cutout.frameeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SaveActivityTest {
    /**
     * BUTTONS and PACKAGES are parallel arrays: the button at index i must send to the package at
     * the same index, and the last button, the general share, expects no package set (null).
     */
    static final int[] BUTTONS = {R.id.whattsapp, R.id.facebook, R.id.insta, R.id.hike, R.id.share};
    static final String[] PACKAGES = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike", null};
    Context ctx = RuntimeEnvironment.getApplication();
    File pic;

    @Before
    public void setUp() throws Exception {
        // The activity finds the picture through this path, and the width check on the shared
        // image later proves the bytes came from this 64-pixel-wide fixture.
        pic = new File(ctx.getCacheDir(), "saved.png");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The controller stops at create() so a test can check state before start and resume, such as
     * the loader being visible right after creation.
     */
    ActivityController<SaveActivity> build() {
        return Robolectric.buildActivity(SaveActivity.class,
                new Intent(ctx, SaveActivity.class).putExtra("imagesave", pic.getPath())).create();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlinePreviewAdsShareDeleteHome() throws Exception {
        ActivityController<SaveActivity> c = build();
        SaveActivity a = c.get();
        View loader = a.findViewById(R.id.loder_layout);
        assertEquals(View.VISIBLE, loader.getVisibility());
        c.start().resume().visible();
        ImageView preview = a.findViewById(R.id.image_save);
        // Polls up to 200 times, idling the main looper and sleeping 10 ms, which allows about two
        // seconds of real time for the preview to appear. It stops as soon as a drawable is set.
        for (int i = 0; i < 200 && preview.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(preview.getDrawable());
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_layout).getVisibility());
        ViewGroup banner = a.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, banner.getChildCount());
        assertEquals("Placeholder ad", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());

        ContentResolver cr = a.getContentResolver();
        for (int i = 0; i < BUTTONS.length; i++) {
            // The i-th click is expected to insert the i-th image row, so its id is i + 1: 1 for
            // the first button and 5 for the general share. Registering an output stream for that
            // URI captures the bytes the activity writes.
            Uri expected = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + (i + 1));
            ByteArrayOutputStream stored = new ByteArrayOutputStream();
            shadowOf(cr).registerOutputStream(expected, stored);
            a.findViewById(BUTTONS[i]).performClick();
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(PACKAGES[i], send.getPackage());
            assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
            // Decoding the captured bytes and finding width 64 shows the written image is the
            // fixture picture.
            Bitmap shared = BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size());
            assertEquals(64, shared.getWidth());
        }
        // There must be one insert per click, five in all, so no share reuses an earlier row.
        assertEquals(BUTTONS.length, shadowOf(cr).getInsertStatements().size());

        a.findViewById(R.id.delet).performClick();
        assertFalse(pic.exists());
        a.findViewById(R.id.home_button).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // The flags are compared as one integer, so any flag added or dropped makes this fail.
        assertEquals(268468224, home.getFlags());
    }

    @Test
    public void undecodablePictureSharesNothing() throws Exception {
        // Overwriting the fixture with text makes decoding fail. Every button must then start no
        // activity.
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write("not a picture".getBytes());
        }
        SaveActivity a = build().get();
        for (int id : BUTTONS) {
            a.findViewById(id).performClick();
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void offlineHidesAdsAndSharesNothing() {
        // A null active network makes the device look offline. Loader and ad area are expected
        // hidden straight after create, each button shows the "Network Check" toast, and nothing
        // is inserted or started.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SaveActivity a = build().get();
        assertEquals(View.GONE, a.findViewById(R.id.loder_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ad_layout).getVisibility());
        for (int id : BUTTONS) {
            // Resetting before each click ensures the latest toast belongs to that click.
            ShadowToast.reset();
            a.findViewById(id).performClick();
            assertEquals("Network Check", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(shadowOf(a.getContentResolver()).getInsertStatements().isEmpty());
    }
}
