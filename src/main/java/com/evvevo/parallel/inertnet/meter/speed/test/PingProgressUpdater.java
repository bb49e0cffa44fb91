/*
 * Runs on the UI thread for each ping event: it shows the formatted ping, or "..." while the stage
 * is exactly 0, and stores the formatted value in the shared slot that onTestFinished saves.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.widget.TextView;

    class PingProgressUpdater implements Runnable {
        final SpeedTestListener owner;
        final double stage;
        final double ping;

        PingProgressUpdater(SpeedTestListener owner, double stage, double ping) {
            this.owner = owner;
            this.stage = stage;
            this.ping = ping;
        }

        /**
         * onPingUpdate passes its progress as stage.
         */
        @Override
        public void run() {
            TextView pingView = owner.activity.findViewById(R.id.pingTextView);
            pingView.setText(stage == 0.0 ? "..." : owner.activity.formatSpeed(ping));
            // The value is stored even when "..." is displayed.
            owner.pingValues[0] = (owner.activity.formatSpeed(ping));
        }
    }
