package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the hourly alarm that StartActivity schedules below API 23: it (re)starts
 * NotiicationService, so the traffic notification comes back after the process was killed.
 */
public class AlarmBroadCastRecv extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, NotiicationService.class));
    }
}
