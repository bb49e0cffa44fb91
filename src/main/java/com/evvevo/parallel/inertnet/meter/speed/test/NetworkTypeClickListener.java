package com.evvevo.parallel.inertnet.meter.speed.test;

/**
 * Sorts the results by network type (tab 0).
 */
class NetworkTypeClickListener extends ColumnSortClickListener {
    NetworkTypeClickListener(Results results) {
        super(results, results.new KeyComparator("type"), 0);
    }
}
