/*
 * Bridges speed-test client callbacks to Loku_MainActivity: each progress, IP or failure callback
 * wraps its values in a small Runnable posted with runOnUiThread. The updaters write the latest
 * formatted ping, download and upload into one-element arrays shared with this listener.
 * onTestFinished queues the meter reset and then reads those arrays to insert a result row into
 * the database.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.util.Log;

import com.evvevo.parallel.inertnet.meter.speed.test.core.SpeedTestClient;
import com.evvevo.parallel.inertnet.meter.speed.test.b.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.Date;

class SpeedTestListener extends SpeedTestClient.TestListener {
    final Loku_MainActivity activity;
    /**
     * One-element arrays supplied by the caller; the updaters overwrite slot 0, and this listener
     * reads the last value written.
     */
    final String[] downloadValues;
    final String[] uploadValues;
    final String[] pingValues;


    SpeedTestListener(Loku_MainActivity activity, String[] downloadValues, String[] uploadValues, String[] pingValues) {
        this.activity = activity;
        this.downloadValues = downloadValues;
        this.uploadValues = uploadValues;
        this.pingValues = pingValues;
    }

    /**
     * Server location and organisation are ignored.
     */
    @Override
    public void onServerInfo(String serverLocation, String serverOrg) {
    }

    @Override
    public void onTestFinished() {
        // Taken when the test finishes; saved as "yyyy/MM/dd hh:mm a", the form Results and
        // ResultDetails read.
        Date date1 = new Date();

        activity.runOnUiThread(new ResetMeterRunnable(this));
        NetworkChecker networkChecker = new NetworkChecker();
        // The network type saved with the result is "wifi" when NetworkChecker reports Wi-Fi,
        // otherwise "mobile".
        String networkType = networkChecker.isWifiAvailable(activity.getApplicationContext(), false)
                ? "wifi" : "mobile";
        // Saves the last reading of each kind, not an average, with a fixed location string; hh
        // with a is a 12-hour clock, e.g. 14:05 is stored as "02:05 PM".
        activity.database.insertResult(networkType, downloadValues[0], uploadValues[0], pingValues[0], "Helsinki, Finland", new SimpleDateFormat("yyyy/MM/dd hh:mm a").format(date1));
    }

    @Override
    public void onPingUpdate(double ping, double jitter, double progress) {
        activity.runOnUiThread(new PingProgressUpdater(this, progress, ping));
    }

    @Override
    public void onDownloadProgress(double speed, double progress) {
        activity.runOnUiThread(new DownloadProgressUpdater(this, progress, speed));
        // The new angle becomes the starting angle of the next needle animation.
        Loku_MainActivity.testIndex = (Loku_MainActivity.testStage);
    }


    @Override
    public void onUploadProgress(double speed, double progress) {
        activity.runOnUiThread(new UploadProgressUpdater(this, progress, speed));
        Loku_MainActivity.testIndex = (Loku_MainActivity.testStage);
    }

    @Override
    public void onIpReceived(String ip) {
        activity.runOnUiThread(new IpInfoUpdater(this, ip));
    }

    @Override
    public void onCriticalFailure(String s) {
        // Logs the failure reason under the activity's tag before showing the error on screen.
        Log.d("Loku_MainActivity", "onCriticalFailure:      " + s);
        activity.runOnUiThread(new ErrorDisplayRunnable(this));
    }
}
