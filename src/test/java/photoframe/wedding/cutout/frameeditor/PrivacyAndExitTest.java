/*
 * Tests two simple screens. The privacy screen loads its policy page, shows a loading dialog from
 * page start to page finish, and closes on the back button. The exit screen shows a native ad
 * banner with its choices view, opens the store listing on rate, ignores the back key, goes to the
 * start screen on no, and just finishes on yes.
 */
package photoframe.wedding.cutout.frameeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.facebook.ads.AdChoicesView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndExitTest {

    @Test
    public void privacyLoadsPolicyWithDialogAndGoesBack() {
        PrivacyPolicyActivity a = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webview);
        // The policy URL is loaded during setup.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://privacy-policy.example/", url);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The WebView client is called directly, since the page never really loads.
        client.onPageStarted(web, url, null);
        assertTrue(a.loadingDialog.isShowing());
        client.onPageFinished(web, url);
        assertFalse(a.loadingDialog.isShowing());
        a.findViewById(R.id.back_button).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitShowsAdAndHandlesButtons() {
        Activity a = Robolectric.buildActivity(BackActivity.class).setup().get();
        // Idling lets the native ad load and be placed in the banner container.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = a.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        // A filled title shows the ad's text was bound, not just the layout inflated.
        assertTrue(((TextView) banner.findViewById(R.id.native_ad_title)).length() > 0);
        ViewGroup choices = banner.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);

        a.findViewById(R.id.rateImg).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=photoframe.wedding.cutout.frameeditor",
                rate.getDataString());
        // Back is consumed, so the activity keeps running.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.noImg).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // A fresh instance is used because the first one is already finishing.
        Activity b = Robolectric.buildActivity(BackActivity.class).setup().get();
        b.findViewById(R.id.yesImg).performClick();
        assertTrue(b.isFinishing());
        // Yes finishes without starting another activity.
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
