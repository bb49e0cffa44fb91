package com.evvevo.parallel.inertnet.meter.speed.test.b;

/**
 * Registered in AdManager.loadAd. Its a(int) callback has an empty body.
 */
class AdErrorListener extends com.google.android.gms.ads.b_2 {
    final AdManager manager;

    AdErrorListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(int i) {
    }
}
