package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;

/**
 * When the interstitial is loaded, it is shown and the splash stays open. Otherwise StartActivity
 * opens and the splash finishes.
 */
class SplashRedirectTask implements Runnable {
    final SplashMainLoku splashActivity;

    SplashRedirectTask(SplashMainLoku splashMainLoku) {
        splashActivity = splashMainLoku;
    }

    @Override
    public void run() {
        if (splashActivity.interstitialAd.isLoaded()) {
            splashActivity.interstitialAd.show();
        } else {
            splashActivity.startActivity(new Intent(splashActivity.getBaseContext(), StartActivity.class));
            splashActivity.finish();
        }
    }
}
