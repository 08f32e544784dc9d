/*
 * Callback receiving signals, the raw config response, the merged config and the error body.
 */
package com.facebook.ads.internal;

public interface ConfigListener {
    void onConfigFetched(String fieldsData, String errorData, String configData, String finalErrorData);
}
