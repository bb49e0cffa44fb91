/*
 * Robolectric tests of the entry path, splash to start screen to main screen, with time driven by
 * idling the main looper. They check the splash's delayed redirect and its cancelling. They check
 * the start screen's traced logo, the delayed reveal of its button and the button's navigation.
 * Last, they check the no-network path, which also schedules the hourly restart alarm on pre-23
 * devices.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EntryFlowTest {

    @Test
    public void splashShowsItsImagesThenReachesTheStartScreenUnlessBackWasPressed() throws Exception {
        SplashMainLoku splash = Robolectric.buildActivity(SplashMainLoku.class).setup().get();
        // Waits until both images have drawables, which shows the splash loaded its artwork before
        // any redirect.
        Ui.idleUntil(() -> splash.mainImage.getDrawable() != null && splash.logoImage.getDrawable() != null, 5000);
        // Nothing is started yet, so the redirect is delayed and not immediate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Six seconds of looper time is enough for the delayed redirect to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Ui.assertStarted(splash, StartActivity.class);
        assertTrue(splash.isFinishing());

        SplashMainLoku left = Robolectric.buildActivity(SplashMainLoku.class).setup().get();
        // Pressing Back before the delay ends must cancel the redirect; the seven seconds of
        // idling below prove none fires later.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(left).getNextStartedActivity());

        // a splash destroyed early (a rotation, say) leaves no redirect to fire from it
        SplashMainLoku destroyed = Robolectric.buildActivity(SplashMainLoku.class).setup().destroy().get();
        // The handler and runnable fields are checked directly, because a destroyed activity can't
        // show a missed redirect through the started-activity queue.
        assertFalse(destroyed.handler.hasCallbacks(destroyed.navigateRunnable));
    }

    @Test
    public void startScreenTracesTheLogoRevealsTheButtonAndOpensTheMainScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The logo path is read by reflection from the loader; bounds over 500 by 480 show it was
        // built at full size and not left empty.
        Path path = ReflectionHelpers.getField(start.loader, "path");
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertTrue(bounds.width() > 500 && bounds.height() > 480);
        View button = start.findViewById(R.id.startButton);
        // The button starts hidden.
        assertTrue(button.getVisibility() != View.VISIBLE);

        // After five seconds it is shown, and the ripple runs alongside it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(start.rippleBackground.isRippleAnimationRunning());

        button.performClick();
        Ui.assertStarted(start, Loku_MainActivity.class);
        // Besides opening the main screen, the click starts NotiicationService.
        assertEquals(NotiicationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void startWithoutANetworkToastsAndBelowApi23SchedulesTheAlarm() {
        // The network is cut before setup so the start screen sees no connection from the start.
        Ui.disconnect();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked to 22 so the pre-23 alarm branch runs; the finally block restores it
        // for the other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            // The click goes to the content root, and the toast text below is checked exactly as
            // the app spells it.
            start.findViewById(R.id.content).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("No internet connetion", ShadowToast.getTextOfLatestToast());
        // Without a network the screen stays open instead of moving on.
        assertTrue(!start.isFinishing());
        AlarmManager alarms = (AlarmManager) start.getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm repeats hourly and fires AlarmBroadCastRecv, which restarts the
        // notification service.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertEquals(AlarmBroadCastRecv.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
