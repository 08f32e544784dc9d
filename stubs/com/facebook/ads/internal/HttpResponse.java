// Plain replacement for the ad SDK's class of this name, written from its callers
// (BotDetectionHttpClient, BotDetectionConfigReader).
package com.facebook.ads.internal;

/** The status code, body and error body of one HTTP exchange. */
public class HttpResponse {
    private final int statusCode;
    private final String body;
    private final String errorBody;

    public HttpResponse(int statusCode, String body, String errorBody) {
        this.statusCode = statusCode;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
