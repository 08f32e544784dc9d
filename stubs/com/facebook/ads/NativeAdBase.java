// Small replacement: the shared base of the Audience Network SDK stand-in's NativeAd and
// NativeBannerAd, written from the app's callers (no ad server: a stand-in that lets the project's
// code run).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.NativeAdImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no ad server: loadAd() answers on the main looper with a placeholder ad (or onError for an
 * empty placement id); a click on a registered view reports onAdClicked(ad).
 */
public abstract class NativeAdBase implements Ad, NativeAdDataSource {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final NativeAdImpl internalAd;
    private final List<View> clickableViews = new ArrayList<>();
    private NativeAdListener listener;
    private boolean loaded;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
        this.internalAd = new NativeAdImpl(context);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the placeholder ad. */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) {
                        listener.onError(NativeAdBase.this, new AdError(1, "Empty placement id: no placeholder ad"));
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    /** Unregisters the views of an earlier registerViewForInteraction. */
    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    /** Whether the ad has a call to action. */
    public boolean hasCallToAction() {
        return loaded;
    }

    /** Title. */
    public String getAdvertiserName() {
        // Fixed text once loaded, whereas the real SDK returns the texts of the ad it served.
        return loaded ? "Placeholder ad" : null;
    }

    /** Call to action text. */
    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    /** Social context. */
    public String getAdSocialContext() {
        return loaded ? "No ad server: placeholder" : null;
    }

    /** Sponsored label. */
    public String getSponsoredTranslation() {
        return loaded ? "Sponsored (placeholder)" : null;
    }

    @Override
    public NativeAdImpl getInternalNativeAd() {
        return internalAd;
    }

    @Override
    public String getAdChoicesText() {
        return loaded ? "AdChoices" : null;
    }

    /**
     * adView is unused here, whereas the real SDK watches the registered view to log impressions.
     */
    void register(View adView, MediaView mediaView, AdIconView iconView, List<View> views) {
        unregisterView();
        if (iconView != null) {
            iconView.setImageBitmap(placeholderBitmap(64, 64, 0xFF8FA3BF));
        }
        if (mediaView != null) {
            mediaView.setScaleType(ImageView.ScaleType.FIT_XY);
            mediaView.setImageBitmap(placeholderBitmap(320, 180, 0xFFD5DAE1));
        }
        if (views == null) {
            return;
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            }
        };
        for (View view : views) {
            view.setOnClickListener(clickListener);
            clickableViews.add(view);
        }
    }

    private static Bitmap placeholderBitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
