/*
 * Dialog button handler for the Results screen; it dismisses the dialog it is attached to and
 * takes no other action.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.DialogInterface;

class DismissDialogListener
            implements DialogInterface.OnClickListener {
        final Results results;

        DismissDialogListener(Results results) {
            this.results = results;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
