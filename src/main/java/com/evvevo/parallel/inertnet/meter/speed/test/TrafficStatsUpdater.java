/*
 * A self-rescheduling once-a-second task: it takes the bytes received and sent since the last run
 * from the TrafficStats totals, passes them to the service as per-second speeds, and moves the
 * baselines forward.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.net.TrafficStats;
import android.util.Log;

class TrafficStatsUpdater implements Runnable {
        final NotiicationService service;

        TrafficStatsUpdater(NotiicationService service) {
            this.service = service;
        }

        @Override
        public void run() {
            // For example, a total of 5,000 received bytes against a baseline of 3,000 gives 2,000
            // bytes for this second.
            service.rxSpeed = TrafficStats.getTotalRxBytes() - service.rxBytesTotal;
            service.txSpeed = TrafficStats.getTotalTxBytes() - service.txBytesTotal;
            Log.i("ContentValues", "run: updated");

            service.updateSpeeds(service.txSpeed, service.rxSpeed);
            // The next baseline is the reading the speeds came from, so no bytes fall between runs.
            service.rxBytesTotal += service.rxSpeed;
            service.txBytesTotal += service.txSpeed;
            service.handler.removeCallbacks(null);
            // Posting itself again after 1000 ms keeps the one-second loop running.
            service.handler.postDelayed(this, 1000);
        }
    }
