/*
 * Turns a string into an install state, uppercasing it with the US locale, and returns NONE for
 * null, empty or unrecognised values.
 */
package com.facebook.ads.internal;

import android.text.TextUtils;

import java.util.Locale;

public enum AppInstallState {
    NONE,
    INSTALLED,
    NOT_INSTALLED;

    public static AppInstallState parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return NONE;
        }

        try {
            return valueOf(value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException exc) {
            return NONE;
        }
    }
}
