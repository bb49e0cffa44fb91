/*
 * Click handler that routes a view click to ResultDetails.callSuperOnBackPressed, so the button
 * acts as back navigation.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;

class ResultDetailsClickListener implements View.OnClickListener {
        final ResultDetails details;

        ResultDetailsClickListener(ResultDetails details) {
            this.details = details;
        }

        /**
         * Each click goes back from the details screen.
         */
        @Override
        public void onClick(View v) {
            details.callSuperOnBackPressed();
        }
    }
