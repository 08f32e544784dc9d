/*
 * Checks the launch path and the home screen under Robolectric. The splash tests cover both
 * outcomes of the interstitial: a load that succeeds opens home once the main looper idles, and a
 * failed load opens home after exactly 1500 ms. The home tests check the permission request, the
 * app folder, the bound native ad, and where each button leads. The static failLoads switch is
 * shared state, so it is reset after every test.
 */
package photoframe.wedding.cutout.frameeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // failLoads is static and persists between tests, so it is cleared to keep one test's
        // forced failure from reaching the next.
        InterstitialAd.failLoads = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity launch() throws Exception {
        // The activity is resolved from the manifest's launcher entry, so the next assertion fails
        // if the launcher stops being the splash screen.
        Intent i = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(SpleshScreenActivity.class, c);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void assertStarted(Activity a, Class<?> c) {
        assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashShowsInterstitialThenOpensHome() throws Exception {
        Activity a = launch();
        // One idle runs the load, displayed and dismissed callbacks that the interstitial posts in
        // turn. Home is therefore expected without any extra delay.
        idle();
        assertStarted(a, StartActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashOpensHomeAfterDelayOnAdError() throws Exception {
        InterstitialAd.failLoads = true;
        Activity a = launch();
        idle();
        // Nothing may start at 1499 ms, and one more millisecond must open home. This pins the
        // fallback delay after the error at exactly 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(a, StartActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeRequestsPermissionsBindsAdAndMakesFolder() {
        // With CAMERA already granted, the request is expected to hold exactly the three
        // permissions listed below, under request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // The mounted state lets the test check that the activity creates its folder on external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, r.requestCode);
        assertArrayEquals(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_WIFI_STATE"},
                r.requestedPermissions);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WeddingCutOutEditor").isDirectory());
        // A loaded ad returns fixed texts whatever its placement id, so this separate ad with any
        // non-empty id yields the strings the activity's own ad should show. The idle runs its
        // posted load so the getters stop returning null.
        NativeAd ad = new NativeAd(a, "reference");
        ad.loadAd();
        idle();
        ViewGroup c = a.findViewById(R.id.native_ad_container);
        assertEquals(1, c.getChildCount());
        assertEquals(ad.getAdvertiserName(), text(c, R.id.native_ad_title));
        assertEquals(ad.getAdBodyText(), text(c, R.id.native_ad_body));
        assertEquals(ad.getAdSocialContext(), text(c, R.id.native_ad_social_context));
        assertEquals(ad.getSponsoredTranslation(), text(c, R.id.native_ad_sponsored_label));
        assertEquals(ad.getAdCallToAction(), text(c, R.id.native_ad_call_to_action));
        // The call-to-action view is expected visible because a loaded ad reports hasCallToAction
        // as true.
        assertEquals(View.VISIBLE, c.findViewById(R.id.native_ad_call_to_action).getVisibility());
        ViewGroup choices = c.findViewById(R.id.ad_choices_container);
        assertEquals(1, choices.getChildCount());
        // The choices container must hold exactly one child, and it must be an ad options view.
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOfflineRequestsNoAd() {
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // Offline, the activity must inflate nothing into the ad container.
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        String[] apps = {"aeroplane", "horse", "moon"};
        int[] ids = {R.id.aeroplane_button, R.id.horse_button, R.id.moon_button};
        // Each of the three buttons must open a store page built from the app name at the same
        // index.
        for (int k = 0; k < 3; k++) {
            a.findViewById(ids[k]).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=photoframe." + apps[k]
                    + ".cutout.frameeditor", i.getDataString());
        }
        a.findViewById(R.id.privacy_button).performClick();
        assertStarted(a, PrivacyPolicyActivity.class);
        a.findViewById(R.id.my_workbutton).performClick();
        assertStarted(a, CreationActivitry.class);
        // The screens opened so far must not finish home. Back must then open BackActivity and
        // finish it.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertStarted(a, BackActivity.class);
        assertTrue(a.isFinishing());
    }
}
