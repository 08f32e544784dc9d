/*
 * Shows a finished image whose path arrives in the "imagesave" extra and lets the user share it,
 * delete its file, go back, or return to StartActivity as a fresh task. onCreate reads the path
 * twice: Glide draws the preview, and BitmapFactory decodes the bitmap that every share handler
 * inserts into the media store before sending its URI. When the network check passes at start, an
 * interstitial ad loads behind a loader overlay. A native banner ad is requested either way and is
 * bound only after it loads. onDestroy releases the interstitial when one exists.
 */
package photoframe.wedding.cutout.frameeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import photoframe.wedding.cutout.frameeditor.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveActivity extends Activity {
    /**
     * Read once in onCreate; the preview, the decode and the delete handler all use this same
     * path.
     */
    String imagePath;
    /**
     * Decoded once in onCreate, so every share sends the image as it was when the screen opened,
     * even after the file is deleted or changed.
     */
    Bitmap bitmap;
    ImageView backButton, homeButton;
    TextView frameTitle;
    /**
     * Holds the interstitial from showInterstitialAd, and the listener reaches the ad through this
     * field to show it. It stays null when the screen opened offline.
     */
    InterstitialAd interstitialAd;
    /**
     * This container and the inflated view below are set by bindNativeBannerAd once the banner has
     * loaded.
     */
    private NativeAdLayout nativeBannerAdContainer;
    private LinearLayout nativeBannerAdView;
    /**
     * Kept so the load callback can compare it with the ad it receives.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Visible only when the network check in onCreate passes.
     */
    RelativeLayout adLayout;
    /**
     * Covers the wait for the interstitial: showInterstitialAd shows it, and a load, an error or
     * an offline start hides it.
     */
    LinearLayout loaderLayout;

    /**
     * Nothing in this method waits for either ad; the views and share handlers are wired right
     * after the ad requests are sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_activity);
        this.imagePath = getIntent().getStringExtra("imagesave");
        this.loaderLayout = (LinearLayout) findViewById(R.id.loder_layout);
        ConnectivityManager cmr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        cmr.getActiveNetworkInfo();
        this.adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        // Checked once per screen. Offline, the loader is hidden here because showInterstitialAd,
        // whose callbacks would otherwise hide it, is never called.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showInterstitialAd();
            this.adLayout.setVisibility(View.VISIBLE);
        } else {
            this.loaderLayout.setVisibility(View.GONE);
            this.adLayout.setVisibility(View.GONE);
        }
        // Requested whether or not the network check passed; only a successful load leads to any
        // banner view being added.
        this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner));
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad aad) {
                // Binds only when the callback's ad is the one this field still holds; a cleared
                // field or another ad object is ignored.
                if (SaveActivity.this.nativeBannerAd == null || SaveActivity.this.nativeBannerAd != aad) {
                    return;
                }
                SaveActivity.this.bindNativeBannerAd(SaveActivity.this.nativeBannerAd);
            }

            // A failed banner load leaves the container empty, and the rest of the screen is
            // unaffected.
            @Override
            public void onError(Ad aad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad aad) {
            }

            @Override
            public void onMediaDownloaded(Ad aad) {
            }

            @Override
            public void onAdClicked(Ad aad) {
            }
        });
        this.nativeBannerAd.loadAd();
        RelativeLayout whattsappLayout = (RelativeLayout) findViewById(R.id.whattsapp);
        RelativeLayout fbLayout = (RelativeLayout) findViewById(R.id.facebook);
        RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.share);
        RelativeLayout instaLayout = (RelativeLayout) findViewById(R.id.insta);
        RelativeLayout deleteLayout = (RelativeLayout) findViewById(R.id.delet);
        RelativeLayout hikeLayout = (RelativeLayout) findViewById(R.id.hike);
        ImageView save = (ImageView) findViewById(R.id.image_save);
        this.frameTitle = (TextView) findViewById(R.id._frame);
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.homeButton = (ImageView) findViewById(R.id.home_button);
        this.frameTitle.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.otf"));
        // Glide loads the preview asynchronously, while decodeFile on the next line reads the same
        // file on the main thread for sharing.
        Glide.with(this).load(this.imagePath).into(save);
        this.bitmap = BitmapFactory.decodeFile(this.imagePath);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the back key; the override below only calls the default.
                SaveActivity.this.onBackPressed();
            }
        });
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SaveActivity.this, StartActivity.class);
                // StartActivity starts a new task, clearing the screens under it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SaveActivity.this.startActivity(intent);
            }
        });
        whattsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = SaveActivity.this;
                // Sharing needs NetworkUtils to report a connection; otherwise only a short toast
                // appears and nothing is inserted.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Each tap inserts the bitmap into the media store again under the title
                    // "title". Sharing twice stores two copies. When the insert fails (null),
                    // nothing is shared.
                    String inserted = MediaStore.Images.Media.insertImage(SaveActivity.this.getContentResolver(), SaveActivity.this.bitmap, "title", null);
                    if (inserted == null) {
                        return;
                    }
                    // insertImage returns the new media store item as a content URI string, which
                    // is sent as the stream extra.
                    Uri uri = Uri.parse(inserted);
                    Intent i = new Intent("android.intent.action.SEND");
                    // Limits the send to a single package, so the chooser only offers that app's
                    // matching activities.
                    i.setPackage("com.whatsapp");
                    i.setType("image/*");
                    i.putExtra("android.intent.extra.STREAM", uri);
                    // Wrapped in a chooser titled "share image using", so the user still confirms
                    // the final target.
                    SaveActivity.this.startActivity(Intent.createChooser(i, "share image using"));
                    return;
                }
                Toast.makeText(SaveActivity.this, "Network Check", Toast.LENGTH_SHORT).show();
            }
        });
        // Same flow as the previous handler; only the package the send is limited to differs.
        fbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = SaveActivity.this;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    String inserted = MediaStore.Images.Media.insertImage(SaveActivity.this.getContentResolver(), SaveActivity.this.bitmap, "title", null);
                    if (inserted == null) {
                        return;
                    }
                    Uri uri = Uri.parse(inserted);
                    Intent i = new Intent("android.intent.action.SEND");
                    i.setPackage("com.facebook.katana");
                    i.setType("image/*");
                    i.putExtra("android.intent.extra.STREAM", uri);
                    SaveActivity.this.startActivity(Intent.createChooser(i, "share image using"));
                    return;
                }
                Toast.makeText(SaveActivity.this, "Network Check", Toast.LENGTH_SHORT).show();
            }
        });
        // Same flow without setPackage, so the chooser lists every app that accepts an image
        // stream.
        shareLayout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       Context context = SaveActivity.this;
                       if (NetworkUtils.isNetworkAvailable(context)) {
                           String inserted = MediaStore.Images.Media.insertImage(SaveActivity.this.getContentResolver(), SaveActivity.this.bitmap, "title", null);
                           if (inserted == null) {
                               return;
                           }
                           Uri uri = Uri.parse(inserted);
                           Intent i = new Intent("android.intent.action.SEND");
                           i.setType("image/*");
                           i.putExtra("android.intent.extra.STREAM", uri);
                           SaveActivity.this.startActivity(Intent.createChooser(i, "share image using"));
                           return;
                       }
                       Toast.makeText(SaveActivity.this, "Network Check", Toast.LENGTH_SHORT).show();
                   }
               });

        // Same flow again, limited to yet another package.
        hikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = SaveActivity.this;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    String inserted = MediaStore.Images.Media.insertImage(SaveActivity.this.getContentResolver(), SaveActivity.this.bitmap, "title", null);
                    if (inserted == null) {
                        return;
                    }
                    Uri uri = Uri.parse(inserted);
                    Intent i = new Intent("android.intent.action.SEND");
                    i.setPackage("com.bsb.hike");
                    i.setType("image/*");
                    i.putExtra("android.intent.extra.STREAM", uri);
                    SaveActivity.this.startActivity(Intent.createChooser(i, "share image using"));
                    return;
                }
                Toast.makeText(SaveActivity.this, "Network Check", Toast.LENGTH_SHORT).show();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean result is ignored and nothing on the screen changes, so the preview
                // stays visible after the file is gone.
                new File(SaveActivity.this.imagePath).delete();
            }
        });
        instaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = SaveActivity.this;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Here the intent is built before the insert, so on a failed insert it is
                    // simply dropped unsent.
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setPackage("com.instagram.android");
                    share.setType("image/*");
                    // This does the same as the other share handlers.
                    String inserted = MediaStore.Images.Media.insertImage(SaveActivity.this.getContentResolver(), SaveActivity.this.bitmap, "title", null);
                    if (inserted == null) {
                        return;
                    }
                    share.putExtra("android.intent.extra.STREAM", Uri.parse(inserted));
                    SaveActivity.this.startActivity(Intent.createChooser(share, "share image using"));
                    return;
                }
                Toast.makeText(SaveActivity.this, "Network Check", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates the banner layout into its container, fills the text views from the loaded ad, and
     * registers the view so the ad library handles the icon and the clicks. unregisterView first
     * detaches the ad from any view it was registered with. Each call adds one more inflated view
     * to the container, and only the load callback calls it.
     */
    private void bindNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        this.nativeBannerAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        this.nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, this.nativeBannerAdContainer, false);
        this.nativeBannerAdContainer.addView(this.nativeBannerAdView);
        // Looked up inside the inflated banner, then cleared so the options view sits alone at
        // index 0.
        RelativeLayout adChoicesContainer = (RelativeLayout) this.nativeBannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, this.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = (TextView) this.nativeBannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) this.nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) this.nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) this.nativeBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) this.nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the button are passed as clickable; the icon view is given separately
        // for the ad icon.
        List<View> clickableViews = new ArrayList();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(this.nativeBannerAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The loader stays visible for as long as this request is pending, because the listener hides
     * it when the ad loads or fails. Each call replaces the field with a fresh InterstitialAd.
     * Only onCreate calls this, and only when online.
     */
    public void showInterstitialAd() {
        this.loaderLayout.setVisibility(View.VISIBLE);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intersial_id));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown the moment it loads, then the loader beneath it is hidden.
                SaveActivity.this.interstitialAd.show();
                SaveActivity.this.loaderLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the only step is hiding the loader; the screen works without the ad.
                SaveActivity.this.loaderLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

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
    protected void onDestroy() {
        // Skipped when the screen opened offline, because then no interstitial was created.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
