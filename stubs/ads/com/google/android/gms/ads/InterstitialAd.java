package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's InterstitialAd (com.google.android.gms.ads), with the members this
 * app calls. No ad is ever fetched or loaded: isLoaded() is always false, so the screens that ask
 * it go straight on, and show() has nothing to show.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The request is accepted and no ad ever arrives. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Without a loaded ad there is nothing to show, as with the real service. */
    public void show() {
    }
}
