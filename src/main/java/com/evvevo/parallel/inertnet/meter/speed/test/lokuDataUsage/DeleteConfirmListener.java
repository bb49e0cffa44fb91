/*
 * Handles the positive button of the delete-all dialog built in Usage.onClick: it deletes every
 * stored usage record through the activity's database, then closes the dialog.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final Usage usage;

    DeleteConfirmListener(Usage usage) {
        this.usage = usage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        usage.usageDatabase.deleteAllUsage();
        dialog.dismiss();
    }
}
