/*
 * Checks that populating the ad view shows the logo view with the ad's drawable when the ad has a
 * logo and hides it otherwise, reusing one inflated view for both calls.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evvevo.parallel.inertnet.meter.speed.test.R;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void theLogoViewShowsAnAdsLogoAndIsHiddenWithoutOne() {
        final Drawable logo = new ColorDrawable(0xFF00FF00);
        // Only getLogo is overridden, returning an image whose drawable is the fixed one above.
        NativeContentAd withLogo = new NativeContentAd() {
            @Override
            public NativeAd.Image getLogo() {
                return new NativeAd.Image() {
                    @Override
                    public Drawable getDrawable() {
                        return logo;
                    }
                };
            }
        };
        AdManager manager = new AdManager();
        NativeContentAdView view = (NativeContentAdView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.ad_content, null);

        // Going from no logo to a logo on the same view proves the manager sets visibility both
        // ways, not only once.
        manager.populateNativeAdView(new NativeContentAd(), view);
        assertEquals(View.INVISIBLE, view.getLogoView().getVisibility());
        manager.populateNativeAdView(withLogo, view);
        assertEquals(View.VISIBLE, view.getLogoView().getVisibility());
        // assertSame checks that the very same drawable instance is placed in the logo ImageView.
        assertSame(logo, ((ImageView) view.getLogoView()).getDrawable());
    }
}
