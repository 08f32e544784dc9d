/*
 * Lists every entry of the WeddingCutOutEditor folder on external storage and shows their absolute
 * paths in a grid through CreationGridAdapter. On creation it also requests a native banner ad.
 * When NetworkUtils reports a connection, it also requests an interstitial that is shown as soon
 * as it loads, while a loader layout covers the screen. The loader is hidden once the interstitial
 * loads or fails, or at once when offline. The save image opens StartActivity on top of this
 * screen, and the back image acts like the system back key; onDestroy releases the interstitial if
 * one was created.
 */
package photoframe.wedding.cutout.frameeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photoframe.wedding.cutout.frameeditor.adapter.CreationGridAdapter;
import photoframe.wedding.cutout.frameeditor.util.NetworkUtils;

public class CreationActivitry extends Activity {
    ImageView backButton, saveButton;
    TextView frameTitle;
    GridView creationGrid;
    InterstitialAd interstitialAd;
    LinearLayout loaderLayout;
    private NativeBannerAd nativeBannerAd;
    private File[] creationFiles;
    private ArrayList<String> creationPaths = new ArrayList<>();
    /**
     * Resolved when the activity object is constructed, before onCreate runs. The folder is only
     * read here and never created, so a missing folder gives an empty grid.
     */
    File creationDir = new File(Environment.getExternalStorageDirectory(), "WeddingCutOutEditor");
    private NativeAdLayout bannerAdContainer;
    private LinearLayout bannerAdView;

    /**
     * Unregisters the banner from earlier views, then inflates native_banner_ad_layout into
     * native_banner_ad_container. It is called only from the load listener in onCreate, and only
     * once the loaded ad matches the field.
     */
    private void inflateBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        bannerAdContainer = findViewById(R.id.native_banner_ad_container);
        bannerAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_layout, bannerAdContainer, false);
        bannerAdContainer.addView(bannerAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = bannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, bannerAdContainer);
        // Clearing the container first leaves the options view as its only child, even if the
        // layout already held views there.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the row when the ad has no call to action, so the
        // layout does not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed as the ad's image target. Only the title and the call-to-action
        // button are registered as clickable.
        nativeBannerAd.registerViewForInteraction(bannerAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Shows the loader, then builds a new InterstitialAd that replaces any earlier one in the
     * field, and starts loading it. The ad is shown straight from onAdLoaded, so it appears as
     * soon as loading completes.
     */
    public void showInterstitial() {
        loaderLayout.setVisibility(View.VISIBLE);
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intersial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
                loaderLayout.setVisibility(View.GONE);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a load error the loader is hidden and no ad is shown; the listener makes no
                // retry.
                loaderLayout.setVisibility(View.GONE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation_activity);

        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        loaderLayout=(LinearLayout)findViewById(R.id.loder_layout);
        if (NetworkUtils.isNetworkAvailable(CreationActivitry.this)) {

           showInterstitial();
            
        } else {
            // Without a connection no interstitial is requested, so interstitialAd stays null and
            // the loader has to be hidden here.
            loaderLayout.setVisibility(View.GONE);
            
        }
        
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than the current nativeBannerAd are ignored, so only
                // the ad created just above can inflate views.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateBannerAd(nativeBannerAd);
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
        nativeBannerAd.loadAd();
        backButton = (ImageView) findViewById(R.id.back_button);
        frameTitle = (TextView) findViewById(R.id._frame);
        creationGrid = (GridView) findViewById(R.id.save_creation);
        // Typeface.createFromAsset throws when the asset path does not exist, so the font file
        // must be packaged under assets/font.
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.otf");
        frameTitle.setTypeface(regularFont);
        saveButton = (ImageView) findViewById(R.id.save_button);
        if (creationDir.isDirectory()) {
            // listFiles returns null on an I/O error, and its order is not specified, so the grid
            // follows whatever order the file system returns. Subfolders are added as well, since
            // entries are not filtered.
            creationFiles = creationDir.listFiles();
            if (creationFiles != null) {
                for (int i = 0; i < creationFiles.length; i++) {
                    creationPaths.add(creationFiles[i].getAbsolutePath());
                }
            }
        }

        CreationGridAdapter creationAdapter = new CreationGridAdapter(CreationActivitry.this, creationPaths);
        creationGrid.setAdapter(creationAdapter);


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so pressing back from StartActivity returns to
                // the grid.
                Intent iStart = new Intent(CreationActivitry.this, StartActivity.class);
                startActivity(iStart);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // interstitialAd is set only when showInterstitial ran, which happens only when a
        // connection was reported in onCreate.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
