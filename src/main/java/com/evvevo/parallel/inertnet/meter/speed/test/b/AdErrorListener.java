package com.evvevo.parallel.inertnet.meter.speed.test.b;

/**
 * Registered in AdManager.loadAd. Its onAdFailedToLoad callback has an empty body.
 */
class AdErrorListener extends com.google.android.gms.ads.AdListener {
    final AdManager manager;

    AdErrorListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
