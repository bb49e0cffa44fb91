package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;

/**
 * When interstitialAd.b() holds, c() is called and the splash stays open. Otherwise StartActivity
 * opens and the splash finishes.
 */
class SplashRedirectTask implements Runnable {
    final SplashMainLoku splashActivity;

    SplashRedirectTask(SplashMainLoku splashMainLoku) {
        splashActivity = splashMainLoku;
    }

    @Override
    public void run() {
        if (splashActivity.interstitialAd.b()) {
            splashActivity.interstitialAd.c();
        } else {
            splashActivity.startActivity(new Intent(splashActivity.getBaseContext(), StartActivity.class));
            splashActivity.finish();
        }
    }
}
