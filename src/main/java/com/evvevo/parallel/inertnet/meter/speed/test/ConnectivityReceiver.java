/*
 * On each connectivity broadcast, recomputes the notification service's shared Wi-Fi flag, swaps
 * the Wi-Fi and mobile-data icons in the service's remote views to mark the active transport, and
 * reposts the notification so the change is seen. The receiver only writes into state the service
 * holds: isWifi, remoteViews and notification.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityReceiver extends BroadcastReceiver {
        final NotiicationService service;

        ConnectivityReceiver(NotiicationService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, so every check below
            // tests for null before reading the type.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            // Check if the device is connected to Wi-Fi.
            service.isWifi.set(activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                    && activeNetwork.isAvailable() && activeNetwork.isConnectedOrConnecting());


            // Each branch fills one icon and leaves the other plain.
            if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                service.remoteViews.setImageViewResource(R.id.wifi, R.drawable.wifi_fill);
                service.remoteViews.setImageViewResource(R.id.mobileData, R.drawable.mobile_data);
            } else if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                service.remoteViews.setImageViewResource(R.id.wifi, R.drawable.wifi);
                service.remoteViews.setImageViewResource(R.id.mobileData, R.drawable.mobile_data_fill);
                // On mobile, both mobile speed labels are reset to a zero reading.
                service.remoteViews.setTextViewText(R.id.uploadSpeedMobile, "0 Kb/s");
                service.remoteViews.setTextViewText(R.id.downloadSpeedMobile, "0 Kb/s");

            } else {
                // Reached with no active network or a type other than Wi-Fi or mobile; both icons
                // are shown plain and the Wi-Fi speed labels are reset to zero.
                service.remoteViews.setImageViewResource(R.id.wifi, R.drawable.wifi);
                service.remoteViews.setImageViewResource(R.id.mobileData, R.drawable.mobile_data);
                service.remoteViews.setTextViewText(R.id.uploadSpeedWifi, "0 Kb/s");
                service.remoteViews.setTextViewText(R.id.downloadSpeedWifi, "0 kb/s");
            }
            // The remoteViews edits only reach the screen once the notification is posted again;
            // reusing id 11 replaces the existing notification instead of adding a second one.
            service.notificationManager.notify(11, service.notification);

        }
    }
