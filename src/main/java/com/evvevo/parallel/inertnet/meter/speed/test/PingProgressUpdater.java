package com.evvevo.parallel.inertnet.meter.speed.test;

import android.widget.TextView;

    class PingProgressUpdater implements Runnable {
        final SpeedTestListener owner;
        final double stage;
        final double speed;

        PingProgressUpdater(SpeedTestListener owner, double stage, double speed) {
            this.owner = owner;
            this.stage = stage;
            this.speed = speed;
        }

        /**
         * onPingUpdate passes its p argument as stage and its l argument as speed.
         */
        @Override
        public void run() {
            TextView pingView = owner.activity.findViewById(R.id.pingTextView);
            pingView.setText(stage == 0.0 ? "..." : owner.activity.formatSpeed(speed));
            // The stored text is what the saved ping column gets.
            owner.pingValues[0] = (owner.activity.formatSpeed(speed));
        }
    }
