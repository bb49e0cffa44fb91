/*
 * Each click builds and shows a new yes/no confirmation dialog on the clicked view's context. The
 * yes handler deletes the current result and finishes ResultDetails; the no handler only dismisses
 * the dialog.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;

// Button click listener deletion
    class DeleteEntryClickListener implements View.OnClickListener {
        final ResultDetails details;

        DeleteEntryClickListener(ResultDetails details) {
            this.details = details;
        }

        @Override
        public void onClick(View v) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(v.getContext());
            builder.setTitle("Delete Entry");
            builder.setMessage("Are you sure you want to delete this entry?");
            // Both handlers receive this listener so they can reach details and its database.
            builder.setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this));
            builder.setNegativeButton(android.R.string.no, new CancelDialogListener(this));
            builder.show();
        }
    }
