/*
 * Sends taps on the ripple content view to StartActivity.startIfConnected, the same entry point as
 * the start button.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;

class StartContentClickListener implements View.OnClickListener{
    final StartActivity activity;

    StartContentClickListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startIfConnected();
    }

}
