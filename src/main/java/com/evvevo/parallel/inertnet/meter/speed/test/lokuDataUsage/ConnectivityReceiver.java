/*
 * Listens for connectivity broadcasts and updates the Usage screen from the active network. It
 * sets the shared onWifi flag, which updateSpeed reads to decide which speed label shows traffic.
 * It also swaps the Wi-Fi and mobile icons between their filled and outline drawables. Usage
 * registers it in onResume and unregisters it in onStop.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvevo.parallel.inertnet.meter.speed.test.R;

class ConnectivityReceiver extends BroadcastReceiver {
    final Usage usage;

    ConnectivityReceiver(Usage usage) {
        this.usage = usage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            usage.onWifi = true;
            usage.wifiIcon.setImageDrawable(usage.getResources().getDrawable(R.drawable.wifi_fill));
        } else if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            usage.onWifi = false;
            usage.wifiIcon.setImageDrawable(usage.getResources().getDrawable(R.drawable.wifi));
            usage.mobileIcon.setImageDrawable(usage.getResources().getDrawable(R.drawable.mobile_data_fill));
            // Returning here keeps the filled mobile icon set just above.
            return;
        } else
            usage.wifiIcon.setImageDrawable(usage.getResources().getDrawable(R.drawable.wifi));
        // Only the Wi-Fi and no-network cases reach this line. With no active network, onWifi
        // keeps its last value.
        usage.mobileIcon.setImageDrawable(usage.getResources().getDrawable(R.drawable.mobile_data));

    }
}
