/*
 * Shows the privacy policy page in a WebView, with a back button that leaves the screen. A client
 * attached before loading shows a loading dialog when each page starts and dismisses it when the
 * page finishes. The dialog is dismissed again when the activity is destroyed.
 */
package photoframe.wedding.cutout.frameeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PrivacyPolicyActivity extends Activity {
    private WebView webView;
    ProgressDialog loadingDialog;
    LinearLayout loaderLayout;
    TextView titleView;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
        this.webView = (WebView) findViewById(R.id.webview);
        this.titleView = (TextView) findViewById(R.id._frame);
        this.loaderLayout = (LinearLayout) findViewById(R.id.loder_layout);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.otf");
        this.titleView.setTypeface(font);
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage("Loading...");
        // Set before loadUrl so the first page's start and finish reach the dialog; with a client
        // set, links open inside this WebView rather than being handed to another app.
        this.webView.setWebViewClient(new PolicyWebViewClient());
        this.webView.loadUrl("https://privacy-policy.example/");
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrivacyPolicyActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A page still loading leaves the dialog showing; it goes with the activity.
        this.loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Inner class so it can reach loadingDialog; the same dialog is shown and dismissed for every
     * page.
     */
    class PolicyWebViewClient extends WebViewClient {
        PolicyWebViewClient() {
        }

        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            loadingDialog.show();
            super.onPageStarted(webView, url, favicon);
        }

        public void onPageFinished(WebView webView, String url) {
            loadingDialog.dismiss();
            super.onPageFinished(webView, url);
        }
    }
}
