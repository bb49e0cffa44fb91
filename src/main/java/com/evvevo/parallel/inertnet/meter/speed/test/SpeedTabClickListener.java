/*
 * Tab button on the Results screen that leads back to the speed test screen.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;
import android.view.View;

class SpeedTabClickListener implements View.OnClickListener {
    final Results results;

    SpeedTabClickListener(Results results) {
        this.results = results;
    }

    /**
     * Opens the speed test screen without finishing this one.
     */
    @Override
    public void onClick(View view) {
        // The Results list keeps its sort order underneath the speed test screen.
        results.startActivity(new Intent(results, Loku_MainActivity.class));
    }
}
