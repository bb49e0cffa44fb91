/*
 * Click listener that dismisses the platform Dialog passed at construction, whichever view fires
 * it; unlike AlertDismissListener it takes any android.app.Dialog.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final SettingActivity activity;
    final Dialog dialog;

    DialogDismissListener(SettingActivity activity,  Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
