/*
 * Callback for each signal report, with an optional request body and URL.
 */
package com.facebook.ads.internal;

import javax.annotation.Nullable;

public interface ReportListener {
    void onReport(String signal, String metaData, String errorMsg, String reportMode, String type, @Nullable String requestBody, @Nullable String requestUrl);
}
