/*
 * Handles the negative button of the usage-access dialog: it closes the dialog and then finishes
 * the Usage activity.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final Usage usage;

    ExitListener(Usage usage) {
        this.usage = usage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        usage.finish();
    }
}
