/*
 * Tests the start screen's two ways to get a photo into the eraser. A gallery pick (request code
 * 1) is copied and scaled down, and the copy is written as WebP to Pictures/picked_image.jpg. A
 * camera capture (request code 2) asks for the camera permission first, then writes through a
 * file-provider URI to .temp.jpg. In both cases the decoded photo is stored in EditorAssets.bitmap
 * and the eraser is started. The jpeg helper makes a half-red, half-blue image, so orientation and
 * scaling can be checked by colour.
 */
package photoframe.wedding.cutout.frameeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoTest {
    private Activity a;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The bitmap is cleared so each test sees only the bitmap that its own pick stored.
        EditorAssets.bitmap = null;
        a = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Activities started during setup are dropped so the next one read comes from the click.
        shadowOf(a).clearNextStartedActivities();
    }

    // Left half red, right half blue.
    private static byte[] jpeg(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, w / 2, h);
        c.drawColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 95 keeps the two colour halves clear enough to check after decoding.
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private ShadowActivity.IntentForResult clickFor(int id) {
        a.findViewById(id).performClick();
        // The plain started-activity queue is drained first, and the for-result queue is returned,
        // which is null if no request was made.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private void assertEraserWith(int w, int h) {
        assertEquals(EraserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Bitmap b = EditorAssets.bitmap;
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
        // Points at 1/8 and 7/8 of the width stay away from the blurred red-blue edge and show the
        // left side is still red.
        assertTrue(Color.red(b.getPixel(w / 8, h / 2)) > 200 && Color.blue(b.getPixel(w * 7 / 8, h / 2)) > 200);
    }

    @Test
    public void galleryPickIsCopiedCompressedAndOpensEraser() throws Exception {
        ShadowActivity.IntentForResult pick = clickFor(R.id.gallary_button);
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg(2560, 1920)));
        Intent data = new Intent().setData(uri);
        // A cancelled result starts nothing, even when it carries data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, data);
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // 2560x1920 sampled by 4 (powers of two) fits 640x480 exactly.
        assertEraserWith(640, 480);
        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picked_image.jpg");
        byte[] head = Files.readAllBytes(out.toPath());
        // Bytes 8 to 11 of a WebP file hold the RIFF form type "WEBP", so the copy was re-encoded.
        assertEquals("WEBP", new String(head, 8, 4, "US-ASCII"));
    }

    @Test
    public void cameraCaptureThroughProviderOpensEraser() throws Exception {
        // denied: the permission is asked for again and no capture starts
        assertNull(clickFor(R.id.camera_button));
        // The request names only the camera permission.
        assertArrayEquals(new String[] {"android.permission.CAMERA"}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(a.getApplication()).grantPermissions("android.permission.CAMERA");
        ShadowActivity.IntentForResult cap = clickFor(R.id.camera_button);
        // The output extra is a content URI whose authority is the package name with ".provider"
        // added.
        assertEquals(2, cap.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cap.intent.getAction());
        Uri uri = cap.intent.getParcelableExtra("output");
        assertEquals("content", uri.getScheme());
        assertEquals(a.getPackageName() + ".provider", uri.getAuthority());
        // The camera writes through the URI it was given.
        try (OutputStream o = a.getContentResolver().openOutputStream(uri)) {
            o.write(jpeg(300, 200));
        }
        // The provider URI resolves to .temp.jpg in the root of external storage, where the
        // capture landed.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".temp.jpg").isFile());
        // The camera result carries no data, so the activity reads the file behind the URI it
        // handed out.
        shadowOf(a).receiveResult(cap.intent, Activity.RESULT_OK, null);
        assertEraserWith(300, 200);
        // a new instance (the process was killed while the camera was in front) gets the result
        a = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((StartActivity) a).onActivityResult(2, Activity.RESULT_OK, null);
        // The result is still found because the file path is fixed, not held by the old instance.
        assertEraserWith(300, 200);
    }
}
