// Plain stand-in for the Audience Network SDK's class of this name, written from the app's
// callers (no ad server: a stand-in that lets the project's code run).
package com.facebook.ads.internal;

/**
 * Whether the ad messenger service is running in this process.
 */
public class ProcessState {

    public static boolean messengerRunning;
}
