/*
 * Runs on the UI thread for each download progress event: writes the formatted speed into the
 * download label and the meter centre, moves the gauge bar and rotates the needle, and stores the
 * latest value for saving.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

class DownloadProgressUpdater
        implements Runnable {
    final SpeedTestListener owner;
    final double stage;
    final double speed;

    DownloadProgressUpdater(SpeedTestListener owner, double stage, double speed) {
        this.owner = owner;
        this.stage = stage;
        this.speed = speed;
    }


    @Override
    public void run() {
        TextView downView = owner.activity.findViewById(R.id.downloadTextView);
        // A stage of exactly 0 means no measurement yet, so "..." is shown instead of a speed.
        downView.setText(stage == 0.0D ? "..." : owner.activity.formatSpeed(speed));
        TextView downView1 = owner.activity.findViewById(R.id.text_in_meter);
        downView1.setText(stage == 0.0D ? "..." : owner.activity.formatSpeed(speed));


        // Update the ProgressBar with the download speed
        owner.activity.speedGauge.setMax(30);
        // The cast truncates, e.g. 12.9 gives progress 12; with the max of 30, faster readings
        // fill the bar.
        owner.activity.speedGauge.setProgress((int) speed);
        // The needle turns from the previous angle testIndex to this new angle; SpeedTestListener
        // copies testStage into testIndex after posting each update, so later animations start
        // from the last target.
        Loku_MainActivity.testStage = (owner.activity.speedToAngle(speed));
        owner.activity.rotateAnimation = new RotateAnimation
                (Loku_MainActivity.testIndex, Loku_MainActivity.testStage, RotateAnimation.RELATIVE_TO_SELF,
                 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        owner.activity.rotateAnimation.setInterpolator(new LinearInterpolator());
        owner.activity.rotateAnimation.setDuration(500L);
        owner.activity.barImage.startAnimation(owner.activity.rotateAnimation);

        // downloadValues is a one-slot array shared with SpeedTestListener; whatever was written
        // last is what onTestFinished saves.
        owner.downloadValues[0] = (owner.activity.formatSpeed(speed));
    }
}
