package photoframe.wedding.cutout.frameeditor;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies the picked content into one file in the app's cache folder, so the compressor can
     * read it as a plain file. Each pick overwrites the previous copy.
     */
    public static File fileFromUri(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), "picked_image.jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream may return null; this turns that into the declared IOException.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
