// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.ads.NativeAdLayout;

/**
 * The placeholder ad's internal side (its display config, its AdChoices icon and link).
 */
public class NativeAdImpl {

    /** A placeholder: there is no ad server, so no real AdChoices page. */
    static final String AD_CHOICES_LINK = "https://www.example.com/adchoices-placeholder";

    private final Context context;
    private final AdIconInfo adIconInfo = new AdIconInfo(16, 16);
    private AdDisplayConfig displayConfig;

    public NativeAdImpl(Context context) {
        this.context = context;
    }

    /** No ad server tracks impressions here, so the layout is not needed. */
    public void registerView(NativeAdLayout nativeAdLayout) {
    }

    /** Null unless one was set: AdChoices then always shows. */
    public AdDisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    public void setDisplayConfig(AdDisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
    }

    public AdIconInfo getAdIconInfo() {
        return adIconInfo;
    }

    /** Opens the ad's AdChoices link. */
    public void handleAdChoicesClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AD_CHOICES_LINK));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void loadAdIcon(AdIconInfo adIconInfo, ImageView imageView) {
        imageView.setImageBitmap(IconBitmapLoader.load(IconType.AD_CHOICES_ICON));
    }
}
