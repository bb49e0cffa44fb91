package com.evvevo.parallel.inertnet.meter.speed.test;

/**
 * Sorts the results by ping (tab 4).
 */
class SortByPingClickListener extends ColumnSortClickListener {
        SortByPingClickListener(Results results) {
            super(results, results.new DoubleComparator("Ping"), 4);
        }
    }
