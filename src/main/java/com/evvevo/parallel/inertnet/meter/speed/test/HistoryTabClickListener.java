package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;
import android.view.View;

import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

class HistoryTabClickListener implements View.OnClickListener {
    final Results results;

    HistoryTabClickListener(Results results) {
        this.results = results;
    }

    /**
     * Shows the interstitial when it is loaded (its listener then opens Usage); otherwise Usage
     * opens directly.
     */
    @Override
    public void onClick(View view) {
        if (results.interstitialAd.isLoaded()) {
            results.interstitialAd.show();
        } else {
            results.startActivity(new Intent(results, Usage.class));
        }
    }
}
