/*
 * Splash screen that shows a full-screen loading indicator, requests an interstitial ad, and then
 * moves on to StartActivity. The ad's outcome picks the path there: a failed load moves on after
 * splashDelayMs, and a shown ad moves on once it is dismissed. onDestroy releases both the
 * handler's pending move and the interstitial.
 */
package photoframe.wedding.cutout.frameeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.wang.avi.AVLoadingIndicatorView;

public class SpleshScreenActivity extends Activity {
    /**
     * Delay in milliseconds before moving on after an ad error; 1500 means one and a half seconds.
     */
    private static int splashDelayMs = 1500;
    InterstitialAd interstitialAd;
    private Handler handler = new Handler();

    private AVLoadingIndicatorView loadingIndicator;

    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intersial_id));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Showing the ad does not leave the splash; only the dismissal callback below
                // starts StartActivity.
                SpleshScreenActivity.this.interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The move runs after the delay; onDestroy cancels it, so it cannot start
                // StartActivity after this activity has gone.
                SpleshScreenActivity.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SpleshScreenActivity.this, StartActivity.class);
                        SpleshScreenActivity.this.startActivity(intent);
                        // finish removes the splash, so back from StartActivity does not return to
                        // it.
                        SpleshScreenActivity.this.finish();
                    }
                }, SpleshScreenActivity.splashDelayMs);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(SpleshScreenActivity.this, StartActivity.class);
                SpleshScreenActivity.this.startActivity(intent);
                SpleshScreenActivity.this.finish();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        this.interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splsh_activity);
        this.loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.animation);
        this.loadingIndicator.show();
        // The ad is requested on every start with no network check, and the splash advances only
        // through the ad callbacks.
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
