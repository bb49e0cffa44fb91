package com.evvevo.parallel.inertnet.meter.speed.test;

/**
 * Sorts the results by upload speed (tab 3).
 */
class UploadSpeedClickListener extends ColumnSortClickListener {
    UploadSpeedClickListener(Results results) {
        super(results, results.new DoubleComparator("Upload"), 3);
    }
}
