package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * Sorts the results by one column: selects the column's tab, then refreshes the rows and the
 * underline.
 */
class ColumnSortClickListener implements View.OnClickListener {
    final Results results;
    final Comparator<Map<String, String>> comparator;
    final int tab;

    ColumnSortClickListener(Results results, Comparator<Map<String, String>> comparator, int tab) {
        this.results = results;
        this.comparator = comparator;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list returns early and leaves the selected tab unchanged.
        if (results.results == null || results.results.isEmpty()) {
            return;
        }
        // Sorts in place, sets the tab, then refreshes the list so the rows follow the new order.
        Collections.sort(results.results, comparator);
        results.selectedTab = tab;
        results.resultsList.invalidateViews();
        results.adapter.notifyDataSetChanged();
        results.updateLineVisibility();
    }
}
