/*
 * Handles the confirm button of the delete-all dialog on the Results screen: it wipes the store,
 * then the in-memory list that Results shares with its adapter, and refreshes the count label.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.DialogInterface;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    final Results results;

    DeleteAllConfirmListener(Results results) {
        this.results = results;
    }

    /**
     * Deletes every stored result, then empties the list and the count on screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        results.resultsStore.deleteAllResults();
        dialog.dismiss();
        // The store is wiped first and this list second, so the rows on screen never outlive the
        // data behind them.
        results.results.clear();
        // The adapter may not be set yet; the list is cleared either way.
        if (results.adapter != null) {
            results.adapter.notifyDataSetChanged();
        }
        // The count is read back from the store rather than set to zero, so the label shows
        // whatever the store reports.
        results.resultsCountView.setText(String.format("%s RESULTS", results.resultsStore.getResultCount()));
    }
}
