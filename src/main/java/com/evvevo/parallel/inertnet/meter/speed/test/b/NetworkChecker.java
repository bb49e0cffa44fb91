/*
 * Answers whether the device has a usable network, and whether Wi-Fi in particular is usable, by
 * querying ConnectivityManager. On API 21 and above both checks scan every network the system
 * reports and stop at the first match; below that they look only at the single active network. The
 * class holds no state, so calls can happen in any order.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkChecker {

    private NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    public boolean isNetworkConnected(Context context) {
        // True when any network, of any type, is both available and connected or connecting.
        // Networks whose info is null are skipped, and a null or empty array gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null) {
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo == null) {
                        continue;
                    }
                    if (networkInfo.isAvailable()) {
                        if (networkInfo.isConnectedOrConnecting()) {
                            return true;
                        }
                    }
                }

            }
            return false;
        } else {
            NetworkInfo networkInfo = getActiveNetworkInfo(context);
            return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting();
        }
    }

    /**
     * With isConnected true, a Wi-Fi network must also be connected or connecting; with it false,
     * a Wi-Fi network that is merely available is enough. For example, a Wi-Fi network that is
     * available but disconnected yields false when the flag is true and true when it is false.
     */
    public boolean isWifiAvailable(Context context, boolean isConnected) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null) {
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo == null) {
                        continue;
                    }
                    if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                        if (networkInfo.isAvailable()) {
                            if (isConnected) {
                                if (networkInfo.isConnectedOrConnecting()) {
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        }
                    }
                }

            }
            return false;
        } else {
            // Below API 21 the flag is not consulted: the active network must be Wi-Fi and
            // connected or connecting, and its availability is not checked.
            NetworkInfo networkInfo = getActiveNetworkInfo(context);
            return networkInfo != null && networkInfo.isConnectedOrConnecting()
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;

        }
    }
}
