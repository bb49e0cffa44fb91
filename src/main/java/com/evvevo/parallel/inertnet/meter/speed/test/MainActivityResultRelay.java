/*
 * Receives each server result from the speed-test client and hands it to a new ResultTask run
 * through runOnUiThread, so the result is handled on the activity's UI thread.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import com.evvevo.parallel.inertnet.meter.speed.test.core.SpeedTestClient;
import com.evvevo.parallel.inertnet.meter.speed.test.core.server.Server;

class MainActivityResultRelay extends SpeedTestClient.ServerListener {

    final Loku_MainActivity activity;

    MainActivityResultRelay(Loku_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultReceived(final Server server) {
        activity.runOnUiThread(new ResultTask(this,server));
    }
}
