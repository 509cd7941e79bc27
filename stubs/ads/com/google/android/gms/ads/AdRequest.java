package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdRequest (com.google.android.gms.ads): the callers only build an
 * empty request with {@code new AdRequest.Builder().build()}.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
