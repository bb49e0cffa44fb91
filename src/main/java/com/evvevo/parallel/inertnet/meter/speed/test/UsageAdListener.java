package com.evvevo.parallel.inertnet.meter.speed.test;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.d_2;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

class UsageAdListener extends com.google.android.gms.ads.b_2 {
    final Loku_MainActivity activity;

    UsageAdListener(Loku_MainActivity loku_MainActivity) {
        activity = loku_MainActivity;
    }

    /**
     * Opens Usage, then passes interstitialAd.a() a fresh d_2 built by d_2.a_2().a(), and calls
     * super last.
     */
    @Override
    public void a() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, Usage.class));
        this.activity.interstitialAd.a(new d_2.a_2().a());
        super.a();
    }
}
