package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;
import android.view.View;

import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

class OpenUsageClickListener implements View.OnClickListener {
        final ResultDetails details;

        OpenUsageClickListener(ResultDetails details) {
            this.details = details;
        }

        @Override
        public void onClick(View view) {
            // When the interstitial is loaded, it is shown and Usage is not started here;
            // otherwise Usage opens directly.
            if (details.interstitialAd.isLoaded()) {
                details.interstitialAd.show();
            } else {
                details.startActivity(new Intent(details, Usage.class));
            }
        }

    }
