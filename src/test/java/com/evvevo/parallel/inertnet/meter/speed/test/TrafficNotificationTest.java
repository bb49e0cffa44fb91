/*
 * Tests the foreground service that shows live upload and download speeds in a notification, with
 * one row for Wi-Fi and one for mobile data. The test sets the total byte counters through
 * ShadowTrafficStats, and the service turns their growth per tick into text in its RemoteViews.
 * shown() applies those views to a throwaway parent so they can be read. connect() fakes a
 * connectivity change so the service marks the active row.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrafficNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private View shown(NotiicationService service) {
        return service.remoteViews.apply(app, new FrameLayout(app));
    }

    private static String text(View views, int id) {
        return ((TextView) views.findViewById(id)).getText().toString();
    }

    private void connect(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast, followed by an idle main looper, lets registered connectivity receivers
        // run before the caller continues.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceShowsLiveSpeedsOnTheCurrentNetworksRowAndReopensTheMainScreen() throws Exception {
        ShadowTrafficStats.setTotalRxBytes(1_000_000);
        ShadowTrafficStats.setTotalTxBytes(2_000_000);
        ServiceController<NotiicationService> controller = Robolectric.buildService(NotiicationService.class).create();
        NotiicationService service = controller.get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service runs in the foreground under notification ID 11, and the manager holds that
        // same notification object.
        assertEquals(11, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(service.notification, shadowOf(notifications).getNotification(11));

        connect(ConnectivityManager.TYPE_WIFI);
        ShadowTrafficStats.setTotalRxBytes(1_000_400);
        ShadowTrafficStats.setTotalTxBytes(2_003_500);
        // Over one second, received bytes grew by 400 and sent bytes by 3,500, so download shows
        // "400 B/s" and upload shows "3 KB/s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View views = shown(service);
        assertEquals("3 KB/s", text(views, R.id.uploadSpeedWifi));
        assertEquals("400 B/s", text(views, R.id.downloadSpeedWifi));
        assertEquals(R.drawable.wifi_fill, shadowOf(((ImageView) views.findViewById(R.id.wifi)).getDrawable()).getCreatedFromResId());

        connect(ConnectivityManager.TYPE_MOBILE);
        views = shown(service);
        assertEquals(R.drawable.mobile_data_fill, shadowOf(((ImageView) views.findViewById(R.id.mobileData)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.wifi, shadowOf(((ImageView) views.findViewById(R.id.wifi)).getDrawable()).getCreatedFromResId());
        // Switching to mobile swaps the filled icon, and mobile upload shows this text before any
        // tick has measured it.
        assertEquals("0 Kb/s", text(views, R.id.uploadSpeedMobile));
        ShadowTrafficStats.setTotalRxBytes(1_020_400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Received bytes grew by 20,000 in the next second, shown as "20 KB/s" on the mobile row.
        assertEquals("20 KB/s", text(shown(service), R.id.downloadSpeedMobile));

        // The test registers the receiver for "testSpeed" itself, so the notification's first
        // action reaches it and reopens the main screen.
        app.registerReceiver(new NotificationReceiver(), new IntentFilter("testSpeed"));
        service.notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(Loku_MainActivity.class.getName(), reopened.getComponent().getClassName());

        controller.destroy();
        assertNull(shadowOf(notifications).getNotification(11));

        // Given an empty intent, the alarm receiver starts the service again.
        new AlarmBroadCastRecv().onReceive(app, new Intent());
        assertEquals(NotiicationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void speedsBelow1000ShowInBytesAndFromThereInThousands() {
        NotiicationService service = Robolectric.buildService(NotiicationService.class).create().get();
        // Forcing isWifi routes updateSpeeds to the Wi-Fi row; the first argument fills upload and
        // the second fills download.
        service.isWifi.set(true);
        service.updateSpeeds(999L, 1000L);
        View views = shown(service);
        assertEquals("999 B/s", text(views, R.id.uploadSpeedWifi));
        assertEquals("1 KB/s", text(views, R.id.downloadSpeedWifi));
        // 1,999 also shows "1 KB/s", so the value is truncated rather than rounded; zero stays in
        // bytes.
        service.updateSpeeds(1999L, 0L);
        views = shown(service);
        assertEquals("1 KB/s", text(views, R.id.uploadSpeedWifi));
        assertEquals("0 B/s", text(views, R.id.downloadSpeedWifi));
    }
}
