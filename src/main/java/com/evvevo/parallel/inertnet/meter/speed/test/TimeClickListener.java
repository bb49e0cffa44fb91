package com.evvevo.parallel.inertnet.meter.speed.test;

/**
 * Sorts the results by date and time (tab 1).
 */
class TimeClickListener extends ColumnSortClickListener {
    TimeClickListener(Results results) {
        super(results, results.new DateComparator("Date"), 1);
    }
}
