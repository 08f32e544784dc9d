/*
 * Walks the app from its launcher activity under Robolectric. For each activity it sets up the
 * screen, draws it to a numbered PNG in target/screens, and waits for the activity to start the
 * next one. The walk ends at the home activity, when no next screen is started, or after five
 * screens.
 */
package photoframe.wedding.cutout.frameeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host, Robolectric: launches the manifest's launcher activity, follows
 * each screen it opens until the home screen, writes a PNG of each screen into target/screens/
 * and prints the activity shown. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching launcher entry is used; get(0) throws if none exists. The loop
        // therefore always runs at least once, and shown is set before the final print.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity shown = null;
        // The cap of five screens bounds the walk if screens keep opening one another.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            writeScreen(shown, new File(screens, screen + "-" + shown.getClass().getSimpleName() + ".png"));
            System.out.println("Started: " + shown.getClass().getSimpleName());
            if (shown instanceof StartActivity) {
                break;
            }
            intent = null;
            // Waits up to 50 steps of 100 ms of looper time, 5 seconds in all, for the screen to
            // start another activity. If none is started, intent stays null and the outer loop
            // ends.
            for (int wait = 0; intent == null && wait < 50; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(shown).getNextStartedActivity();
            }
        }
        System.out.println("Shown: " + shown.getClass().getSimpleName());
    }

    private static void writeScreen(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size the decor view was given when setup() laid it out under the
        // configured qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
