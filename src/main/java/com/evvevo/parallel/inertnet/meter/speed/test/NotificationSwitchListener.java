/*
 * Links the notification switch on the settings screen to NotiicationService, so toggling it takes
 * effect at once.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;

import com.suke.widget.SwitchButton;

class NotificationSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final SettingActivity activity;

    NotificationSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Checked starts the traffic notification service, unchecked stops it.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Start and stop use the same explicit intent, so unchecking stops the very service that
        // checking started.
        Intent service = new Intent(activity, NotiicationService.class);
        if (isChecked) {
            activity.startService(service);
        } else {
            // Stopping a service that is not running does nothing on Android.
            activity.stopService(service);
        }
    }
}
