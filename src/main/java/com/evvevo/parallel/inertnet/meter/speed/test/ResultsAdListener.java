/*
 * Completes the path that HistoryTabClickListener begins when an interstitial is loaded: that
 * click shows the ad, and closing it opens Usage.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

class ResultsAdListener extends AdListener {
    final Results results;

    ResultsAdListener(Results results) {
        this.results = results;
    }

    /**
     * The interstitial closed: opens Usage and loads the next ad.
     */
    @Override
    public void onAdClosed() {
        results.startActivity(new Intent(results, Usage.class));
        // A reload is needed because HistoryTabClickListener falls back to opening Usage directly
        // until an ad is loaded again.
        results.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
