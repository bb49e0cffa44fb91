/*
 * Ad callback for the interstitial of SettingActivity: closing the ad opens Usage, so the ad
 * stands between the settings screen and Usage.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

class SettingsAdListener extends AdListener {
    final SettingActivity activity;

    SettingsAdListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * The interstitial closed: opens Usage and loads the next ad.
     */
    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, Usage.class));
        // Loads a fresh ad, so a later trip to Usage from settings can show an interstitial again.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
