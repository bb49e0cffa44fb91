package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

/**
 * Posted by StartActivity.onCreate() with a five second delay. It assigns rippleBackground, which
 * startIfConnected() null-checks.
 */
class StartRevealTask implements Runnable {
    final StartActivity activity;

    StartRevealTask(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        activity.rippleBackground = activity.findViewById(R.id.content);
        activity.rippleBackground.startRippleAnimation();
        // Fades in from 0 to 1 over 4000 ms and plays once. The reverse repeat mode has no effect
        // with zero repeats.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(4000);
        alpha.setRepeatCount(0);
        alpha.setRepeatMode(Animation.REVERSE);
        Button startButton = activity.findViewById(R.id.startButton);
        startButton.setVisibility(View.VISIBLE);
        startButton.setAnimation(alpha);
    }
}
