/*
 * Tab button on the Results screen that leads to SettingActivity.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;
import android.view.View;

class SettingsTabClickListener implements View.OnClickListener {
    final Results results;

    SettingsTabClickListener(Results results) {
        this.results = results;
    }

    /**
     * Opens settings without finishing this screen.
     */
    @Override
    public void onClick(View view) {
        // Results stays beneath the new screen, so Back returns to it.
        results.startActivity(new Intent(results, SettingActivity.class));
    }
}
