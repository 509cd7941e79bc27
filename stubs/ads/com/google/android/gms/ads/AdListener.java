package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdListener (com.google.android.gms.ads), written for this app's
 * callers: they override onAdClosed() only. The stand-in never shows an ad, so it is never called.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
