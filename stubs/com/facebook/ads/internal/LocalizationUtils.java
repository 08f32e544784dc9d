// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.content.Context;
import android.text.TextUtils;

/**
 * The app's string resource named by the text when one exists, else the text itself.
 */
public class LocalizationUtils {

    public static String localize(String text, Context context) {
        if (TextUtils.isEmpty(text) || context == null) {
            return text;
        }
        int id = context.getResources().getIdentifier(text, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : text;
    }
}
