/*
 * Click listener that dismisses the AppCompat AlertDialog it was built with, whichever view was
 * clicked; the settings activity is held beside it.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;

class AlertDismissListener implements View.OnClickListener {
    final SettingActivity activity;

    final androidx.appcompat.app.AlertDialog dialog;

    AlertDismissListener(SettingActivity activity,  androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
