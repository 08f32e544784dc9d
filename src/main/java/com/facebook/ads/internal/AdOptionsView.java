/*
 * Builds a LinearLayout holding an info icon and an ad-choices icon, adds it to the given parent,
 * and sends a click on that layout to the ad's AdChoices click handler. Orientation comes from the
 * caller; the short constructor uses horizontal and size 23. Both icons share one size and one
 * colour filter, and setHidden toggles only the info icon. The ad is registered before the display
 * config is checked. When the config hides AdChoices and does not enable it, the layout is set
 * GONE and gets no click listener, and the parent is not tagged.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdOptionsLayout;
import com.facebook.ads.NativeAdDataSource;
import com.facebook.ads.NativeAdLayout;

public class AdOptionsView extends AdOptionsViewBase implements AdOptionsRenderable {

    /**
     * This is a pixel floor of 23 dp, computed from the density at class initialisation.
     */
    private final static int minIconSize = (int) (23 * ViewUtils.density);
    private final static int iconPadding = (int) (4 * ViewUtils.density);

    private final ImageView infoIcon;
    private final ImageView adChoicesIcon;
    private final AdOptionsLayout parentView;

    public AdOptionsView(final Context context, final NativeAdDataSource adData,
            NativeAdLayout nativeAdLayout, AdOptionsLayout parent) {
        this(context, adData, nativeAdLayout, AdOptionsLayout.Orientation.HORIZONTAL, 23, parent);
    }

    public AdOptionsView(final Context context, final NativeAdDataSource adData,
        NativeAdLayout nativeAdLayout, AdOptionsLayout.Orientation orientation, int iconSize,
        AdOptionsLayout parent) {
        this.parentView = parent;
        LinearLayout container = new LinearLayout(context);
        // parentView must be assigned before createIcon runs, because createIcon takes its context
        // from it.
        this.parentView.addView(container);

        int linearLayoutOrientation =
                orientation == AdOptionsLayout.Orientation.HORIZONTAL ? LinearLayout.HORIZONTAL :
                        LinearLayout.VERTICAL;
        container.setOrientation(linearLayoutOrientation);

        infoIcon = createIcon(IconType.INFO_ICON);
        adChoicesIcon = createIcon(IconType.AD_CHOICES_ICON);

        container.addView(infoIcon);
        container.addView(adChoicesIcon);
        // Both icons must exist before this call and setIconColor, since each method touches both.
        setIconSize(iconSize);
        setIconColor(0xFF607670);

        ((NativeAdImpl) adData.getInternalNativeAd()).registerView(nativeAdLayout);
        AdDisplayConfig displayConfig = ((NativeAdImpl) adData.getInternalNativeAd()).getDisplayConfig();
        if (displayConfig != null && displayConfig.isAdChoicesHidden() && !displayConfig.isAdChoicesEnabled()) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NativeAdImpl) adData.getInternalNativeAd()).handleAdChoicesClick();
            }
        });

        AdViewTagger.tag(parentView, AdViewTagger.INTERNAL_AD_OPTIONS_VIEW);
    }

    private ImageView createIcon(IconType infoIcon) {
        final ImageView icon = new ImageView(parentView.getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        icon.setImageBitmap(IconBitmapLoader.load(infoIcon));
        return icon;
    }

    @Override public AdOptionsViewable getRenderable() {
        return this;
    }

    @Override
    public void setIconSize(int size) {
        // Requested sizes are dp with a floor. For example, size 10 at density 2 gives 20 px,
        // which is below the 46 px floor, so 46 px is used. Both icons get the same params object.
        int sizePx = Math.max(minIconSize, (int) (size * ViewUtils.density));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizePx, sizePx);
        infoIcon.setLayoutParams(params);
        adChoicesIcon.setLayoutParams(params);
    }

    @Override
    public void setIconColor(int color) {
        infoIcon.setColorFilter(color);
        adChoicesIcon.setColorFilter(color);
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The caller's width and height are overwritten on the passed object itself before the
        // base class applies it.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        super.applyLayoutParams(layoutParams);
    }

    @Override
    public void setHidden(boolean isHidden) {
        // Only the info icon is toggled; the ad-choices icon stays visible either way.
        ViewUtils.setViewVisibility(infoIcon, isHidden ? View.GONE : View.VISIBLE);
    }
}
