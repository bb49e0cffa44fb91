package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

class UsageAdListener extends com.google.android.gms.ads.AdListener {
    final Loku_MainActivity activity;

    UsageAdListener(Loku_MainActivity loku_MainActivity) {
        activity = loku_MainActivity;
    }

    /**
     * Opens Usage, then loads the next ad with a fresh AdRequest, and calls super last.
     */
    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, Usage.class));
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        super.onAdClosed();
    }
}
