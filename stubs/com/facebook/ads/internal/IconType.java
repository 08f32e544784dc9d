// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

/**
 * The icons of the ad options strip.
 */
public enum IconType {
    INFO_ICON,
    AD_CHOICES_ICON
}
