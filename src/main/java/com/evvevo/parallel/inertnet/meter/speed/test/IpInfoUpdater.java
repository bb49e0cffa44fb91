/*
 * Puts the IP text reported by the speed-test client into the ipInfo label; SpeedTestListener
 * posts it with runOnUiThread so the view is changed on the UI thread.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.widget.TextView;

class IpInfoUpdater implements Runnable {
        final SpeedTestListener owner;
        final String ipText;


        IpInfoUpdater(SpeedTestListener owner,  String ipText) {
            this.owner = owner;
            this.ipText = ipText;
        }

        @Override
        public void run() {
            TextView ipDisplay = owner.activity.findViewById(R.id.ipInfo);
            ipDisplay.setText(ipText);
        }
    }
