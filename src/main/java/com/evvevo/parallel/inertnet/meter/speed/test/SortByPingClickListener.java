package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;

import java.util.Collections;

class SortByPingClickListener implements View.OnClickListener {
        final Results results;

        SortByPingClickListener(Results results) {
            this.results = results;
        }

        @Override
        public void onClick(View v) {
            // A null or empty list returns early and leaves the selected tab unchanged.
            if (results.results == null || results.results.isEmpty()) {
                return;
            }
            // Sorts in place, sets tab 4, then refreshes the list so the rows follow the new
            // order.
            Collections.sort(results.results, results.new DoubleComparator("Ping"));
            results.selectedTab = 4;
            results.resultsList.invalidateViews();
            results.adapter.notifyDataSetChanged();
            results.updateLineVisibility();
        }
    }
