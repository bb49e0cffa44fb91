package com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage;

import android.net.TrafficStats;

class TrafficRefresher implements Runnable {
    final Usage usage;

    TrafficRefresher(Usage usage) {
        this.usage = usage;
    }

    @Override
    public void run() {
        // Deltas cover the time since the previous tick, about 1000 ms.
        usage.rxDelta = TrafficStats.getTotalRxBytes() - usage.lastRxBytes;
        usage.txDelta = TrafficStats.getTotalTxBytes() - usage.lastTxBytes;
        // Today's database row is rewritten only while the list has rows.
        if (usage.rows != null && !usage.rows.isEmpty())
            usage.recordUsageSnapshot();
        usage.updateSpeed(usage.txDelta, usage.rxDelta);
        // The next baseline is the reading the deltas came from, so no bytes fall between ticks.
        usage.lastRxBytes += usage.rxDelta;
        usage.lastTxBytes += usage.txDelta;
        usage.handler.removeCallbacks(null);
        // Reposts itself; the loop runs until onStop clears the handler.
        usage.handler.postDelayed(this, 1000);
    }
}
