/*
 * Negative-button handler for the delete-confirmation dialog that DeleteEntryClickListener builds;
 * it only dismisses the dialog, so the stored result is left in place.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.DialogInterface;

class CancelDialogListener
            implements DialogInterface.OnClickListener {
    final DeleteEntryClickListener parent;

    CancelDialogListener(DeleteEntryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
