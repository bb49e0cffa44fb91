package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;

class ResultDetailsClickListener implements View.OnClickListener {
        final ResultDetails details;

        ResultDetailsClickListener(ResultDetails details) {
            this.details = details;
        }

        /**
         * Each click calls setupClickListeners on details again.
         */
        @Override
        public void onClick(View v) {
            details.setupClickListeners();
        }
    }
