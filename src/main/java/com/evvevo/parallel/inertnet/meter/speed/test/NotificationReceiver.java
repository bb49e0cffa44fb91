/*
 * Handles the "testSpeed" broadcast sent from the notification's button and action. It broadcasts
 * ACTION_CLOSE_SYSTEM_DIALOGS to close open system dialogs, then starts Loku_MainActivity. Any
 * other action is ignored. The context from each onReceive is stored so relaunchApp can use it, so
 * relaunchApp works only after onReceive has run.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    Context context;

    public void relaunchApp(){
        Intent dialogIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.getApplicationContext().sendBroadcast(dialogIntent);

        // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an activity.
        Intent intent = new Intent(context.getApplicationContext(), Loku_MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if(intent.getAction() == null){
            return;
        }
        String action = intent != null && intent.getAction() != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {


                case "testSpeed": {
                    relaunchApp();
                    break;
                }



                default:
                    break;
            }
        }
    }
}
