/*
 * Ends the splash when its interstitial closes: it opens StartActivity and finishes the splash so
 * Back does not return to it.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashMainLoku activity;
    SplashAdListener(SplashMainLoku activity) {
        this.activity = activity;
    }
    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity,StartActivity.class));
        activity.finish();
    }
}
