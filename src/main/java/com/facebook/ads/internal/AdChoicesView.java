/*
 * Renders a small disclosure badge inside the given container. It first registers the layout with
 * the ad, then hides the container when the display config marks AdChoices hidden and not enabled;
 * otherwise it adds a label and, if requested and available, an icon. With an icon the badge
 * starts collapsed: the label has width 0 and the container is sized to the icon plus margins. The
 * first tap runs ExpandAnimation, which widens the container by the measured label width, and a
 * tap while expanded forwards to the ad's AdChoices click handler. The animation classes read and
 * write the package-visible fields below directly, and CollapseAnimationListener resets expanded.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdViewGroup;
import com.facebook.ads.NativeAdDataSource;
import com.facebook.ads.NativeAdLayout;

public class AdChoicesView implements AdChoicesRenderer {

    final AdViewGroup container;

    TextView labelView;
    String labelText;

    final NativeAdDataSource adData;

    final float density;

    /**
     * Chooses what a tap does: false starts the expand animation, true forwards a click. It is set
     * true when expansion starts and cleared by CollapseAnimationListener once the collapse ends.
     */
    boolean expanded = false;

    public AdChoicesView(AdViewGroup container, Context context, NativeAdDataSource adData) {
        this.container = container;
        this.adData = adData;
        this.density = ViewUtils.density;
    }

    @Override
    public void render(boolean showIcon, final NativeAdLayout nativeAdLayout) {
        ((NativeAdImpl) adData.getInternalNativeAd()).registerView(nativeAdLayout);

        AdDisplayConfig displayConfig = ((NativeAdImpl) adData.getInternalNativeAd()).getDisplayConfig();
        // A null config renders normally. Returning here sets no touch listener, so
        // expandAnimation can never run with labelView still null.
        if (displayConfig != null && displayConfig.isAdChoicesHidden() && !displayConfig.isAdChoicesEnabled()) {
            container.setVisibility(View.GONE);
            return;
        }

        labelText = adData.getAdChoicesText();
        // A null or empty text falls back to "AdChoices", so the width measured in expandAnimation
        // is never that of an empty label.
        if (TextUtils.isEmpty(labelText)) {
            labelText = "AdChoices";
        }

        final AdIconInfo adIconInfo = ((NativeAdImpl) adData.getInternalNativeAd()).getAdIconInfo();

        RelativeLayout.LayoutParams containerLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN is consumed; every other action returns false and is left to
                // the rest of the view system.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                if (expanded) {
                    ((NativeAdImpl) adData.getInternalNativeAd()).handleAdChoicesClick();
                } else {
                    expandAnimation();
                }

                return true;
            }
        });

        labelView = new TextView(container.getContext());
        container.addView(labelView);

        RelativeLayout.LayoutParams labelLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (showIcon && adIconInfo != null) {
            ImageView iconView = new ImageView(container.getContext());
            container.addView(iconView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    Math.round(adIconInfo.getWidth() * density),
                    Math.round(adIconInfo.getHeight() * density));
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            params.setMargins(
                    Math.round(density * 4),
                    Math.round(density * 2),
                    Math.round(density * 2),
                    Math.round(density * 2));
            iconView.setLayoutParams(params);

            NativeAdImpl.loadAdIcon(adIconInfo, iconView);

            labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, iconView.getId());
            expanded = false;
            // A zero width leaves only the icon visible; ExpandAnimation later grows the label to
            // the extra width it adds to the container.
            labelLayoutParams.width = 0;

            // The size is the icon plus its margins. For example, a 16x16 icon at density 2 gives
            // a 40 by 36 px container.
            containerLayoutParams.width = Math.round((adIconInfo.getWidth() + 4) * density);
            containerLayoutParams.height = Math.round((adIconInfo.getHeight() + 2) * density);
        } else {
            // Without an icon the label keeps its wrapped width and is treated as already open, so
            // the first tap goes straight to the click handler.
            expanded = true;
        }

        // In the no-icon case these params are still wrap-content on both axes.
        container.setLayoutParams(containerLayoutParams);

        labelLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        labelView.setLayoutParams(labelLayoutParams);

        labelView.setSingleLine();
        labelView.setText(labelText);
        labelView.setTextSize(10);
        labelView.setTextColor(0xFFBDC1C9);

        AdViewTagger.tag(container, AdViewTagger.INTERNAL_AD_CHOICES_ICON);
        AdViewTagger.tag(labelView, AdViewTagger.INTERNAL_AD_CHOICES_ICON);
    }

    void expandAnimation() {
        Paint textPaint = new Paint();
        textPaint.setTextSize(labelView.getTextSize());
        int padding = 4;
        // The extra width is the text width plus 4 dp. For example, text measuring 60 px at
        // density 2 adds 68 px, taking a 40 px container to 108 px.
        int width = Math.round((textPaint.measureText(labelText) + padding * density));
        int initialWidth = container.getWidth();
        int finalWidth = initialWidth + width;
        // This is set before the animation starts, so a tap during the expansion already counts as
        // a click.
        expanded = true;
        final Animation a = new ExpandAnimation(AdChoicesView.this, initialWidth, finalWidth);
        a.setAnimationListener(new ExpandAnimationListener(AdChoicesView.this));
        a.setDuration(300);
        // fillAfter keeps the final frame once the 300 ms animation ends.
        a.setFillAfter(true);
        container.startAnimation(a);
    }
}
