package com.evvevo.parallel.inertnet.meter.speed.test;

/**
 * Sorts the results by download speed (tab 2).
 */
class DownloadSpeedClickListener extends ColumnSortClickListener {
    DownloadSpeedClickListener(Results results) {
        super(results, results.new DoubleComparator("Download"), 2);
    }
}
