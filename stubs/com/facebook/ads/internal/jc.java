// Plain stand-in for the ad SDK's internal type jc, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** Executors; b runs background requests (not final, so a test may set its own). */
public final class jc {

    public static Executor b = AsyncTask.THREAD_POOL_EXECUTOR;

    private jc() {
    }
}
