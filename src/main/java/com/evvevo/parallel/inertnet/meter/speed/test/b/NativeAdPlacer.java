/*
 * Receives a loaded native content ad and shows it in the activity's ad placeholder, using
 * AdManager to bind the ad's fields to a freshly inflated view. Any Exception raised along the way
 * is caught and logged rather than passed back to the ad loader.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.b;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.evvevo.parallel.inertnet.meter.speed.test.R;

class NativeAdPlacer implements NativeContentAd.OnContentAdLoadedListener {
    final AdManager manager;
    final Activity activity;

    NativeAdPlacer(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeAd) {
        try {
            FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);

            // If the current layout has no placeholder, the ad is logged and dropped.
            if (frameLayout == null) {
                Log.i("iamin", "content frameLayout= " + frameLayout);
                return;
            }

            NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater()
                    .inflate(R.layout.ad_content, null);
            manager.populateNativeAdView(nativeAd, adView);
            // Clearing first leaves only the newest ad in the placeholder.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } catch (Exception e) {
            if (activity == null) {
                Log.i("iamin", " content ads contex = " + activity);
            }
            Log.i("iamin", " content ads crash = " + e);
        }
    }
}
