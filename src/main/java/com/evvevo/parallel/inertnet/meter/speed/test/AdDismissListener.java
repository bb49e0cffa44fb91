package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

class AdDismissListener extends b_2 {
        final ResultDetails details;

        AdDismissListener(ResultDetails details) {
            this.details = details;
        }

        /**
         * Opens Usage, calls interstitialAd.a with a newly built value, and finishes details only
         * after the superclass call.
         */
        @Override
        public void a() {
            details.startActivity(new Intent((Context) details, Usage.class));
            details.interstitialAd.a(new d_2.a_2().a());
            super.a();
            details.finish();
        }


    }
