/*
 * Shows a full-screen prompt with three image choices while a native ad loads in the background.
 * Tapping yes closes the screen, and rate opens the Play Store page built from the app's own
 * package name. Tapping no opens StartActivity and closes this screen. The ad is requested in
 * onCreate, and inflateNativeAd builds its views into the banner container once the listener
 * reports a load. The back key is swallowed, so the three images are the only way out.
 */
package photoframe.wedding.cutout.frameeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class BackActivity extends AppCompatActivity {
    ImageView yesImage, rateImage, noImage;
    private NativeAd nativeAd;
    private LinearLayout bannerContainer;
    private LinearLayout nativeAdView;

    /**
     * Unregisters the ad from any earlier views before binding it again, then inflates a fresh
     * native_back layout and appends it to banner_container. The container is never cleared, so
     * each call adds one more child.
     */
    private void inflateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        bannerContainer = findViewById(R.id.banner_container);
        // attachToRoot is false, so the inflated view takes the container's layout params but is
        // attached only by the addView call below.
        nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_back, bannerContainer, false);
        bannerContainer.addView(nativeAdView);
        LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable, so taps on the
        // body, social context or sponsored label do not open the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

    }


    private void loadNativeAd() {

        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback for any ad other than the one held in the field, so only
                // the current request can inflate views.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateNativeAd(nativeAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * The body does not call super, so the system back key neither finishes nor leaves this
     * activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        // The flag is added after setContentView and hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadNativeAd();

        yesImage=(ImageView)findViewById(R.id.yesImg);
        rateImage=(ImageView)findViewById(R.id.rateImg);
        noImage=(ImageView)findViewById(R.id.noImg);

        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() follows startActivity, which drops this prompt from the back stack, so
                // back from StartActivity does not return here.
                Intent intent = new Intent(BackActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
