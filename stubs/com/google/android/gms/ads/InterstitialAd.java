/*
 * Stand-in for the ad SDK (no network, no real ads): only the members the app calls, under their
 * real names.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Loaded once loadAd is called; when shown it closes at once, telling its listener. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        if (listener != null)
            listener.onAdClosed();
    }
}
