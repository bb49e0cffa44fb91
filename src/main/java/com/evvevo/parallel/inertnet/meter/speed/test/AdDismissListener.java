package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

class AdDismissListener extends AdListener {
        final ResultDetails details;

        AdDismissListener(ResultDetails details) {
            this.details = details;
        }

        /**
         * Opens Usage, loads the next ad with a newly built request, and finishes details only
         * after the superclass call.
         */
        @Override
        public void onAdClosed() {
            details.startActivity(new Intent(details, Usage.class));
            details.interstitialAd.loadAd(new AdRequest.Builder().build());
            super.onAdClosed();
            details.finish();
        }


    }
