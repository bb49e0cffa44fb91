package com.evvevo.parallel.inertnet.meter.speed.test.b;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.g;
import com.google.android.gms.ads.m;
import com.evvevo.parallel.inertnet.meter.speed.test.R;

import java.util.List;

public class AdManager {

    /**
     * The view must come from R.layout.ad_content and contain every contentad_* id. Each slot must
     * be a TextView or ImageView, or the casts below throw.
     */
    final void populateNativeAdView(g nativeAd, NativeContentAdView adView) {


        // The slots are registered before the getters below read them back. Those getters return
        // the views set here.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        ((TextView) adView.getBodyView()).setText(nativeAd.c());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.d());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());

        List<com.google.android.gms.ads.formats.b_2.b_3> images = nativeAd.f();
        // An empty list leaves the image view at its layout default. Only the first image is ever
        // shown.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).a());
        }

        // Hide the logo view when the ad has no logo
        com.google.android.gms.ads.formats.b_2.b_3 logoImage = nativeAd.g();
        if (logoImage == null) {
            // INVISIBLE rather than GONE keeps the logo's space, so the layout does not shift
            // between ads.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.a());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Returns without building anything when both flags are false. Either flag alone is enough to
     * build and send a request.
     */
    public void loadAd(Activity activity, boolean canRequestAd, boolean isSwipeRefresh) {
        if (!canRequestAd && !isSwipeRefresh) {
            return;
        }

        c_2.a_2 adBuilder = new c_2.a_2(activity,
                activity.getResources().getString(R.string.admob_native_id));

        // Content ads are only placed when the second flag is set
        if (isSwipeRefresh) {
            // When isSwipeRefresh is false no placer is attached, so this class puts nothing into
            // the placeholder.
            adBuilder.a(new NativeAdPlacer(this, activity));
        }
        m.a_2 videoOptionsBuilder = new m.a_2();
        // isSwipeRefresh is the only value given to the video options.
        videoOptionsBuilder.a(isSwipeRefresh);
        m videoOptions = videoOptionsBuilder.a();

        com.google.android.gms.ads.formats.c.a_2 adBuilder2 = new com.google.android.gms.ads.formats.c.a_2();
        adBuilder2.a(videoOptions);

        // Set the options on the ad loader's builder.
        adBuilder.a(adBuilder2.a());
        adBuilder.a(new AdErrorListener(this));
        // A new loader and a new d_2 are built on every call. Nothing is cached between calls.
        adBuilder.a().a(new d_2.a_2().a());
    }
}
