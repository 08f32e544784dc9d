/*
 * Resolves a string by delegating to LocalizationUtils.localize with the given context, adding no
 * logic of its own.
 */
package com.facebook.ads.internal;

import android.content.Context;

public class StringResolverImpl implements StringResolver {
    @Override
    public String resolve(String stringToLocalize, Context context) {
        return LocalizationUtils.localize(stringToLocalize, context);
    }
}
