/*
 * Positive-button handler for the delete-confirmation dialog: it deletes the shown result from the
 * database, closes the dialog, then finishes the details screen.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        final DeleteEntryClickListener parent;

        ConfirmDeleteListener(DeleteEntryClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // resultId is held as a string, so it must parse as an int; otherwise parseInt throws
            // NumberFormatException before anything is deleted.
            parent.details.database.deleteResultById(Integer.parseInt(parent.details.resultId));
            dialog.dismiss();
            parent.details.finish();
        }
    }
