// Plain stand-in for the ad SDK's reward server answer, written from its callers
// (RewardedVideoHostView, RewardRequestTask).
package com.facebook.ads.internal;

/** The reward server's answer: isSuccess() when it was a 2xx. */
public class RewardResponse {

    private final boolean success;

    public RewardResponse(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
