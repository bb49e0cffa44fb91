/*
 * Stand-in for the ad SDK (no network, no real ads): only the members the app calls, under their
 * real names.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;

/** Delivers one plain content ad to its content-ad listener on each loadAd. */
public class AdLoader {
    private final NativeContentAd.OnContentAdLoadedListener contentListener;

    AdLoader(NativeContentAd.OnContentAdLoadedListener contentListener) {
        this.contentListener = contentListener;
    }

    public void loadAd(AdRequest request) {
        if (contentListener != null)
            contentListener.onContentAdLoaded(new NativeContentAd());
    }

    public static class Builder {
        private NativeContentAd.OnContentAdLoadedListener contentListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(contentListener);
        }
    }
}
