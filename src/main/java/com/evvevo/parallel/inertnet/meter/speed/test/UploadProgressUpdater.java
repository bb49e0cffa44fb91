/*
 * Runs on the UI thread for each upload progress event: it writes the formatted speed into the
 * upload label and the meter centre, moves the gauge and needle, and stores the latest value for
 * saving. It mirrors the download updater apart from the target label and the shared array.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

class UploadProgressUpdater
            implements Runnable {
        final SpeedTestListener owner;
        final double stage;
        final double speed;

        UploadProgressUpdater(SpeedTestListener owner, double stage, double speed) {
            this.owner = owner;
            this.stage = stage;
            this.speed = speed;
        }


        @Override
        public void run() {
            TextView upView = owner.activity.findViewById(R.id.uploadTextView);
            // A stage of exactly 0 means no reading yet, so "..." is shown.
            upView.setText(stage == 0.0D ? "..." : owner.activity.formatSpeed(speed));
            TextView meterView = owner.activity.findViewById(R.id.text_in_meter);
            // This is the same test written the other way round: a non-zero stage shows the speed.
            meterView.setText(stage != 0.0D ? owner.activity.formatSpeed(speed): "...");
            // Update the ProgressBar with the upload speed
            owner.activity.speedGauge.setMax(30);
            // The cast truncates, e.g. 7.6 gives progress 7 out of a max of 30.
            owner.activity.speedGauge.setProgress((int) speed);
            Loku_MainActivity.testStage = (owner.activity.speedToAngle(speed));
            // The needle rotates about its own centre (0.5, 0.5 relative) from the previous angle
            // testIndex to the new testStage over 500 ms.
            owner.activity.rotateAnimation = new RotateAnimation
                    (Loku_MainActivity.testIndex, Loku_MainActivity.testStage, RotateAnimation.RELATIVE_TO_SELF,
                     0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
            owner.activity.rotateAnimation.setInterpolator(new LinearInterpolator());
            owner.activity.rotateAnimation.setDuration(500L);
            owner.activity.barImage.startAnimation(owner.activity.rotateAnimation);

            // Slot 0 is shared with SpeedTestListener, and onTestFinished saves the last value
            // written here.
            owner.uploadValues[0] = (owner.activity.formatSpeed(speed));
        }
    }
