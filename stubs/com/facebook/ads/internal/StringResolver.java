// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

import android.content.Context;

/**
 * Turns a raw text into its localised form.
 */
public interface StringResolver {

    String resolve(String stringToLocalize, Context context);
}
