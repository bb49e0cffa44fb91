/*
 * Sends start-button taps to StartActivity.startIfConnected, which proceeds only when the device
 * is online.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;

class StartClickListener implements View.OnClickListener{
    final StartActivity activity;

    StartClickListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startIfConnected();
    }

}
