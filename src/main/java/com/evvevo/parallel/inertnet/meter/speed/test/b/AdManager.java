/*
 * Fetches native content ads through the Google Mobile Ads loader and fills an inflated ad view
 * with one loaded ad. loadAd builds a fresh loader on each call, attaches NativeAdPlacer as the
 * content-ad callback and AdErrorListener for failures, then starts the request. When an ad
 * arrives, NativeAdPlacer calls back into populateNativeAdView to bind it.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.b;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.VideoOptions;
import com.evvevo.parallel.inertnet.meter.speed.test.R;

import java.util.List;

public class AdManager {

    /**
     * Registers each child view with the ad view before reading it back through the getters, so
     * the getters below return these exact views. The layout must therefore hold TextViews for
     * headline, body, call to action and advertiser, and ImageViews for image and logo, or the
     * casts throw.
     */
    final void populateNativeAdView(NativeContentAd nativeAd, NativeContentAdView adView) {


        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        List<NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is shown; with an empty list the image view keeps whatever it
        // already showed.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Hide the logo view when the ad has no logo
        NativeAd.Image logoImage = nativeAd.getLogo();
        if (logoImage == null) {
            // INVISIBLE keeps the logo's layout space, so the rest of the ad does not shift.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }


    public void loadAd(Activity activity, boolean canRequestAd, boolean isSwipeRefresh) {
        // Returns without requesting only when both flags are false; either flag alone lets a
        // request go out.
        if (!canRequestAd && !isSwipeRefresh) {
            return;
        }

        AdLoader.Builder adBuilder = new AdLoader.Builder(activity,
                activity.getResources().getString(R.string.admob_native_id));

        // Content ads are only placed when the second flag is set
        if (isSwipeRefresh) {
            adBuilder.forContentAd(new NativeAdPlacer(this, activity));
        }
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Videos start muted exactly when isSwipeRefresh is true.
        videoOptionsBuilder.setStartMuted(isSwipeRefresh);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);

        // Set the options on the ad loader's builder.
        adBuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());
        adBuilder.withAdListener(new AdErrorListener(this));
        // A new loader and a new request are built on every call. Nothing is cached between calls.
        adBuilder.build().loadAd(new AdRequest.Builder().build());
    }
}
