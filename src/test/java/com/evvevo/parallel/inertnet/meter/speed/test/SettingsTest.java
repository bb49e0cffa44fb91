/*
 * Drives every control of the settings screen in one test: the native ad in its placeholder, the
 * switch that starts and stops the notification service, the share, rate, like, more-apps and
 * privacy-policy items, the bottom bar and the back button. Store links are compared with a string
 * built from the package name. viewed() pops the next started activity and checks that it is a
 * VIEW intent.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String viewed(SettingActivity settings) {
        // Each call consumes one started intent, so calls must follow the order of the taps.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    @Test
    public void everySettingDoesItsJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String store = "details?id=" + settings.getPackageName();

        FrameLayout placeholder = settings.findViewById(R.id.fl_adplaceholder);
        NativeContentAdView ad = (NativeContentAdView) placeholder.getChildAt(0);
        assertTrue(((TextView) ad.getHeadlineView()).getText().length() > 0);
        // An INVISIBLE logo view means the populated ad had no logo image.
        assertEquals(View.INVISIBLE, ad.getLogoView().getVisibility());

        SwitchButton notificationSwitch = settings.findViewById(R.id.switch_notification);
        notificationSwitch.setChecked(true);
        // The looper is advanced one second so that any work the switch posts or delays runs
        // before the started service is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(NotiicationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        notificationSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(NotiicationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        settings.findViewById(R.id.share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        settings.findViewById(R.id.rateUs).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // The cross button dismisses the rating dialog; the dialog is then reopened for the rating
        // case.
        rate.findViewById(R.id.btn_cross).performClick();
        assertFalse(rate.isShowing());
        settings.findViewById(R.id.rateUs).performClick();
        rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        // Setting five stars alone dismisses the dialog and opens the store page through a market
        // URI.
        assertFalse(rate.isShowing());
        assertEquals("market://" + store, viewed(settings));

        settings.findViewById(R.id.likeUs).performClick();
        assertEquals("market://" + store, viewed(settings));
        settings.findViewById(R.id.moreApps).performClick();
        assertTrue(viewed(settings).contains("/store/apps/developer"));

        settings.findViewById(R.id.privacyPolicy).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView policy = privacy.findViewById(R.id.privacyData);
        // The policy text arrives later, so the main looper runs for up to two seconds until the
        // text contains the heading.
        Ui.idleUntil(() -> policy.getText().toString().contains("Privacy Policy"), 2000);
        privacy.findViewById(R.id.privacyButton).performClick();
        assertFalse(privacy.isShowing());

        settings.findViewById(R.id.bottom_speed).performClick();
        Ui.assertStarted(settings, Loku_MainActivity.class);
        settings.findViewById(R.id.bottom_result).performClick();
        Ui.assertStarted(settings, Results.class);
        settings.findViewById(R.id.bottom_history).performClick();
        Ui.assertStarted(settings, Usage.class);
        // After the bottom-bar taps, the back button finishes this same activity.
        settings.findViewById(R.id.back_button).performClick();
        assertTrue(settings.isFinishing());
    }
}
