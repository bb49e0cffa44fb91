/*
 * Starts a new speed test on tap only when NetworkChecker reports a connection; when offline it
 * shows a short toast and leaves the screen as it was.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;
import android.widget.Toast;

import com.evvevo.parallel.inertnet.meter.speed.test.b.NetworkChecker;

class ConnectClickListener implements View.OnClickListener{
    final Loku_MainActivity activity;

    ConnectClickListener(Loku_MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {

        NetworkChecker checker = new NetworkChecker();
        boolean status = checker.isNetworkConnected(activity.getApplicationContext());

        // The retry button is hidden and the loader shown before startTest runs, so progress is
        // already visible; isRunning is reset to false first.
        if (status){
            activity.testAgainButton.setVisibility(View.GONE);
            activity.animationLoader.smoothToShow();
            activity.isRunning = false;
            activity.startTest();
        }else {
            Toast.makeText(activity.getApplicationContext(),"No internet connection ...! ",Toast.LENGTH_SHORT).show();
        }
    }

}
