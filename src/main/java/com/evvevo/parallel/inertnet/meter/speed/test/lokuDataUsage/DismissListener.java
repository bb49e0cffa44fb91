/*
 * Handles the negative button of the delete-all dialog in Usage: it only closes the dialog and
 * leaves stored usage untouched.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final Usage usage;

    DismissListener(Usage usage) {
        this.usage = usage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
