/*
 * Robolectric tests of UserConsentActivity. The start button works only once the policy box is
 * checked. Acceptance is stored, so later launches go straight to the splash screen. The online
 * policy link opens a browser intent only while a network is up.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Each test begins here, so checks on infoText see the loaded policy and not an empty view.
     */
    private UserConsentActivity launch() throws InterruptedException {
        UserConsentActivity activity = Robolectric.buildActivity(UserConsentActivity.class).setup().get();
        // the policy text is read on a worker thread and posted back
        Ui.idleUntil(() -> activity.infoText.getText().length() > 0, 2000);
        return activity;
    }

    @Test
    public void acceptingThePolicyOpensTheSplashAndLaterLaunchesSkipIt() throws Exception {
        UserConsentActivity activity = launch();
        assertTrue(activity.infoText.getText().toString().contains("Privacy Policy"));

        activity.startButton.performClick();
        // With the box unchecked, the button gives a toast and starts nothing.
        assertEquals("Please accept policy first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.consentCheckBox.setChecked(true);
        activity.startButton.performClick();
        Ui.assertStarted(activity, SplashMainLoku.class);
        assertTrue(activity.isFinishing());
        // This preference flag is what the second launch below relies on to skip the consent
        // screen.
        assertFalse(activity.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE)
                .getBoolean("firstTimeInside", true));

        // Only create() is run, which shows that the skip and the finish already happen in
        // onCreate.
        UserConsentActivity again = Robolectric.buildActivity(UserConsentActivity.class).create().get();
        Ui.assertStarted(again, SplashMainLoku.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void policyLinkOpensThePageOnlyWithANetwork() throws Exception {
        UserConsentActivity activity = launch();
        Ui.clickText(activity, "Read the privacy policy online");
        // With a network, the tap yields a view intent for the policy URL from resources.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.privacy_lin)), view.getData());

        // The network is cut after launch, so the same tap now gives a toast instead of an intent.
        Ui.disconnect();
        Ui.clickText(activity, "Read the privacy policy online");
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
    }
}
