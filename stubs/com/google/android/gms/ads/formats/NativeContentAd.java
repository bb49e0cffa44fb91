/*
 * Stand-in for the ad SDK (no network, no real ads): only the members the app calls, under their
 * real names.
 */
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

/** A plain content ad: short placeholder texts, no images and no logo. */
public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public CharSequence getHeadline() {
        return "Sample ad";
    }

    public CharSequence getBody() {
        return "An ad would show here.";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public CharSequence getAdvertiser() {
        return "Advertiser";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    public NativeAd.Image getLogo() {
        return null;
    }
}
