/*
 * Runs on the UI thread after a critical test failure: hides the loading animation if it is
 * showing, makes the test-again button visible so the user can retry, and shows a short error
 * toast.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;
import android.widget.Toast;

    class ErrorDisplayRunnable implements Runnable {
        final SpeedTestListener owner;

        ErrorDisplayRunnable(SpeedTestListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (owner.activity.animationLoader.getVisibility() == View.VISIBLE) {
                owner.activity.animationLoader.smoothToHide();
            }
            owner.activity.testAgainButton.setVisibility(View.VISIBLE);

            Toast.makeText(owner.activity, "Sorry an error occured", Toast.LENGTH_SHORT).show();
        }
    }
