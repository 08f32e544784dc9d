/*
 * Home screen from which the user picks a photo by gallery or camera, opens saved work or the
 * privacy page, or follows external links. A picked or captured photo comes back through
 * onActivityResult, is decoded into the static EditorAssets.bitmap, and then EraserActivity is
 * started, so that field carries the image between the two screens. onCreate requests permissions,
 * wires the buttons, loads a native ad when online and creates a folder on external storage. Back
 * opens BackActivity and finishes this screen.
 */
package photoframe.wedding.cutout.frameeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import id.zelory.compressor.Compressor;
import photoframe.wedding.cutout.frameeditor.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StartActivity extends Activity implements View.OnClickListener {
    ImageView cameraButton, galleryButton, myWorkButton, aeroplaneButton, horseButton, moonButton;
    TextView privacyButton;
    /**
     * Request codes that onActivityResult matches on: 2 for the camera capture here, 1 for the
     * gallery pick below. The permission requests also use 1, but they return through a different
     * callback.
     */
    private int cameraRequestCode = 2;
    /**
     * cameraImageFile is the fixed output target of a capture; pickedImageFile and
     * compressedImageFile hold the latest gallery pick and its compressed copy.
     */
    private File cameraImageFile, pickedImageFile, compressedImageFile;
    private int galleryRequestCode = 1;
    private NativeAdLayout nativeAdContainer;
    /**
     * Kept so the load callback can check that the ad it receives is this request.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        // Permissions are requested here, and the result is ignored. The code below and the click
        // handlers run whether or not they are granted; only the camera button checks its own.
        checkPermissions();
        findViews();
        setClickListeners();
        // The SDK is initialized before loadNativeAd below sends its request.
        AudienceNetworkAds.initialize(this);
        ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The native ad is requested only when NetworkUtils reports a connection; offline, the
        // container stays empty.
        if (NetworkUtils.isNetworkAvailable(StartActivity.this)) {
            loadNativeAd();
        }
        // Attempted on every start. mkdir returns false when the folder already exists or cannot
        // be made, and both cases only print a message.
        File myDir = new File(Environment.getExternalStorageDirectory(), "WeddingCutOutEditor");
        try {
            if (myDir.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates and loads a native ad. The listener binds it only when the loaded ad is still the
     * one in the field, and errors leave the screen without an ad.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getString(R.string.fb_native));
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad aad) {
                if (StartActivity.this.nativeAd == null || StartActivity.this.nativeAd != aad) {
                    return;
                }
                StartActivity.this.bindNativeAd(StartActivity.this.nativeAd);
            }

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
        this.nativeAd.loadAd();
    }

    /**
     * Inflates the ad layout into its container and fills its text from the loaded ad. The media
     * view and the icon view go to registerViewForInteraction for the ad's image and icon, and
     * only the title and the call-to-action button are given as clickable views.
     */
    private void bindNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        this.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_main, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.nativeAdView);
        // Found through the activity, which searches the whole content view, including the ad
        // layout added just above; that is why addView must come first.
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIconView = (AdIconView) this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.nativeAdView, nativeAdMedia, nativeAdIconView, clickableViews);
    }

    /**
     * Must run after setContentView, because each lookup searches the start_activity layout;
     * setClickListeners relies on these fields being set.
     */
    protected void findViews() {
        this.galleryButton = (ImageView) findViewById(R.id.gallary_button);
        this.cameraButton = (ImageView) findViewById(R.id.camera_button);
        this.myWorkButton = (ImageView) findViewById(R.id.my_workbutton);
        this.privacyButton = (TextView) findViewById(R.id.privacy_button);
        this.aeroplaneButton = (ImageView) findViewById(R.id.aeroplane_button);
        this.horseButton = (ImageView) findViewById(R.id.horse_button);
        this.moonButton = (ImageView) findViewById(R.id.moon_button);
        this.privacyButton.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.otf"));


    }

    /**
     * Every button routes to this activity's onClick, which dispatches on the view id.
     */
    protected void setClickListeners() {
        this.galleryButton.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);
        this.myWorkButton.setOnClickListener(this);
        this.privacyButton.setOnClickListener(this);
        this.aeroplaneButton.setOnClickListener(this);
        this.horseButton.setOnClickListener(this);
        this.moonButton.setOnClickListener(this);
    }

    /**
     * One Intent variable is reused across the cases; each case starts its target and returns.
     */
    @Override
    public void onClick(View view) {
        Intent gallary;
        switch (view.getId()) {
            case R.id.gallary_button:
                // The picked image comes back to onActivityResult under galleryRequestCode.
                gallary = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallary, this.galleryRequestCode);
                return;
            case R.id.camera_button:
                // The capture intent throws while the declared camera permission is denied, so it
                // is asked for again instead.
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
                    return;
                }
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Always the same hidden file on external storage, so each capture overwrites the
                // previous one and onActivityResult can rebuild the path.
                this.cameraImageFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
                Uri fileUri = null;
                // From Android N on, the platform rejects a plain file URI handed to another app,
                // so a provider URI with the authority packageName + ".provider" is used; below N
                // the file URI is passed directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        fileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", this.cameraImageFile);
                    } catch (Exception e) {
                        // the provider could not serve the file, use a plain file URI instead
                        fileUri = Uri.fromFile(this.cameraImageFile);
                    }
                } else {
                    fileUri = Uri.fromFile(this.cameraImageFile);
                }
                // The "output" extra tells the camera app where to write the image;
                // onActivityResult reads that file rather than any returned data.
                cameraIntent.putExtra("output", fileUri);
                startActivityForResult(cameraIntent, this.cameraRequestCode);
                return;
            case R.id.my_workbutton:
                gallary = new Intent(this, CreationActivitry.class);
                startActivity(gallary);
                return;
            case R.id.privacy_button:
                gallary = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(gallary);
                return;
            // Each of these three buttons opens a fixed web address with a VIEW intent, handled by
            // whichever app claims it.
            case R.id.aeroplane_button:
                gallary = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=photoframe.aeroplane.cutout.frameeditor"));
                startActivity(gallary);
                return;
            case R.id.horse_button:
                gallary = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=photoframe.horse.cutout.frameeditor"));
                startActivity(gallary);

                return;
            case R.id.moon_button:

                gallary = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=photoframe.moon.cutout.frameeditor"));
                startActivity(gallary);
                return;
            default:
                return;
        }
    }

    /**
     * Collects each of the four permissions not yet granted and requests them all in one call with
     * code 1. It returns true, and requests nothing, only when all four are already granted. For
     * example, with only the camera granted, the request lists WRITE_EXTERNAL_STORAGE,
     * READ_EXTERNAL_STORAGE and ACCESS_WIFI_STATE, and false is returned.
     */
    private boolean checkPermissions() {
        int cameraPermissionState = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int storagePermissionState1 = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int storagePermissionState2 = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int wifiPermissionState = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_WIFI_STATE");
        List<String> reqPermissions = new ArrayList();
        if (cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add("android.permission.CAMERA");
        }
        if (storagePermissionState1 != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (storagePermissionState2 != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (wifiPermissionState != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add("android.permission.ACCESS_WIFI_STATE");
        }
        if (reqPermissions.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, reqPermissions.toArray(new String[reqPermissions.size()]), 1);
        return false;
    }

    /**
     * Any result other than RESULT_CANCELED is handled, and requestCode picks the path: 1
     * compresses and decodes a gallery pick, 2 decodes the camera file. Both paths then start
     * EraserActivity after setting EditorAssets.bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == this.galleryRequestCode) {
                if (data != null) {
                    try {
                        // fileFromUri gives a File for the picked content URI or throws
                        // IOException.
                        this.pickedImageFile = FileUtils.fileFromUri(this, data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed pick leaves no file, so an earlier pick is not edited instead.
                        this.pickedImageFile = null;
                    }
                    if (this.pickedImageFile != null) {
                        try {
                            // Compressor scales the pick to fit within 640 by 480 and writes it as
                            // WEBP at quality 75 into the public Pictures directory. For example,
                            // a 4000x3000 photo comes out at 640x480, keeping its 4:3 ratio.
                            this.compressedImageFile = new Compressor(this).setMaxWidth(640).setMaxHeight(480).setQuality(75).setCompressFormat(Bitmap.CompressFormat.WEBP).setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).compressToFile(this.pickedImageFile);
                            // The decoded image is set in the static EditorAssets.bitmap before
                            // EraserActivity starts.
                            EditorAssets.bitmap = BitmapFactory.decodeFile(this.compressedImageFile.getAbsolutePath());
                            startActivity(new Intent(this, EraserActivity.class));
                            return;
                        } catch (IOException e2) {
                            // On a compression failure nothing is started, and the user stays on
                            // this screen.
                            e2.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            } else if (requestCode == this.cameraRequestCode) {
                // The camera result is not checked for data, because the image is read from the
                // file that was requested as "output". A new instance (the process was killed
                // while the camera was in front) has no file yet: it is the same fixed path.
                if (this.cameraImageFile == null) {
                    this.cameraImageFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
                }
                // decodeFile yields null if the capture wrote nothing; EraserActivity is started
                // in either case.
                EditorAssets.bitmap = BitmapFactory.decodeFile(this.cameraImageFile.getAbsolutePath());
                startActivity(new Intent(this, EraserActivity.class));
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Back opens BackActivity and finishes this screen, so this screen is not left on the stack
     * beneath it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, BackActivity.class));
        finish();
    }
}
