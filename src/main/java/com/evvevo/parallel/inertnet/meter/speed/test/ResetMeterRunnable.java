/*
 * Runs on the UI thread when a test finishes: it hides the loader if it is showing, swings the
 * needle over 500 ms from its last angle to the zero-speed angle, and shows the test-again button.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

    class ResetMeterRunnable implements Runnable {
        final SpeedTestListener owner;

        ResetMeterRunnable(SpeedTestListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (owner.activity.animationLoader.getVisibility() == View.VISIBLE) {
                owner.activity.animationLoader.smoothToHide();
            }

            // Leaving the zero angle in testStage means the next progress callback copies it into
            // testIndex, so the next test's first animation starts from zero.
            Loku_MainActivity.testStage = (owner.activity.speedToAngle(0.0));
            owner.activity.rotateAnimation = new RotateAnimation
                    (Loku_MainActivity.testIndex, Loku_MainActivity.testStage, RotateAnimation.RELATIVE_TO_SELF,
                     0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
            owner.activity.rotateAnimation.setInterpolator(new LinearInterpolator());
            owner.activity.rotateAnimation.setDuration(500L);
            owner.activity.barImage.startAnimation(owner.activity.rotateAnimation);
            owner.activity.testAgainButton.setVisibility(View.VISIBLE);
        }
    }
