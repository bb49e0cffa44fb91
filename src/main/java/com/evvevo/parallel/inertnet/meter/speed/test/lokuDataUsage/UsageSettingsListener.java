/*
 * Handles the positive button of the usage-access dialog: it closes the dialog and opens the
 * system Usage Access settings. On return, Usage.onResume checks access again and loads the daily
 * summaries if the list is still empty.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class UsageSettingsListener implements DialogInterface.OnClickListener {
    final Usage usage;

    UsageSettingsListener(Usage usage) {
        this.usage = usage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        usage.startActivity(intent);
    }
}
