package com.evvevo.parallel.inertnet.meter.speed.test;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evvevo.parallel.inertnet.meter.speed.test.b.NetworkChecker;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Foreground service that keeps an ongoing notification with a custom layout of upload and
 * download figures and a "testSpeed" button. onCreate builds and posts the notification, registers
 * a connectivity receiver, enters the foreground under id 11 and records in isWifi whether Wi-Fi
 * is available. showNotification stores baseline TrafficStats totals and posts a
 * TrafficStatsUpdater on the main looper after one second. updateSpeeds writes into the Wi-Fi or
 * the mobile text fields and re-posts the same notification. onDestroy cancels it, drops pending
 * handler work and unregisters the receiver.
 */
public class NotiicationService extends Service {

    NotificationCompat.Builder builder;
    NotificationManager notificationManager;
    RemoteViews remoteViews;
    Notification notification;
    /**
     * Cumulative byte counts since boot, read in showNotification.
     */
    long rxBytesTotal = 0;
    long rxSpeed;

    long txBytesTotal = 0;
    long txSpeed;


    String downloadUnit = "Kb/s";
    String uploadUnit = "Kb/s";

    Handler handler;


    /**
     * Chooses which pair of text views updateSpeeds writes; set from NetworkChecker in onCreate,
     * and ConnectivityReceiver receives this service.
     */
    AtomicBoolean isWifi = new AtomicBoolean(false);
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        showNotification();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Uses the same id 11 as every notify call, so updates replace this one foreground
        // notification.
        startForeground(11, notification);
        NetworkChecker check = new NetworkChecker();
        isWifi.set(check.isWifiAvailable(getApplicationContext(), false));
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    private void showNotification() {
        // assign the NotificationManager
        notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only on API 26 and above; the builder below uses the same
        // channel id string on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel("my_notification_channel","My Notifications", NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription("internet speed test channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            notificationManager.createNotificationChannel(notificationChannel);

        }
        builder = new NotificationCompat.Builder(this, "my_notification_channel");
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setPriority(100);
        builder.setSmallIcon(R.drawable.icon);
        builder.setContentTitle("Notification");
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout_main);

        builder.setContent(remoteViews);

        Intent testSpeedIntent = new Intent();
        testSpeedIntent.setAction("testSpeed");
        // The intent carries only the "testSpeed" action, which NotificationReceiver and the
        // receiver in Loku_MainActivity listen for; FLAG_UPDATE_CURRENT reuses any existing
        // PendingIntent with request code 12345.
        PendingIntent pendingTestSpeedIntent = PendingIntent.getBroadcast(getApplicationContext(), 12345, testSpeedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.custum_button_pink, "testSpeed", pendingTestSpeedIntent);
        remoteViews.setOnClickPendingIntent(R.id.test_speed, pendingTestSpeedIntent);

        // build

        builder.build();

        notification = builder.build();
        notificationManager.notify(11, notification);
        rxBytesTotal = TrafficStats.getTotalRxBytes();
        txBytesTotal = TrafficStats.getTotalTxBytes();
        // TrafficStats.UNSUPPORTED, which is -1, from either counter makes the service stop
        // itself.
        if (rxBytesTotal == TrafficStats.UNSUPPORTED || txBytesTotal == TrafficStats.UNSUPPORTED) {
            Log.i("ContentValues", "onCreate: not supported");
            stopSelf();
        }

        // The handler runs on the main looper, so the updater and the RemoteViews changes run on
        // the UI thread.
        handler = new Handler(getMainLooper());
        handler.postDelayed(new TrafficStatsUpdater(this), 1000);
    }
    /**
     * Below 1000 a value is shown with " B/s"; otherwise it is integer-divided by 1000 and shown
     * with " KB/s". For example, 999 shows "999 B/s" and 1999 shows "1 KB/s". Only the Wi-Fi or
     * the mobile pair is written, chosen by isWifi.
     */
    final void updateSpeeds(Long upload, Long download) {


        // Returns early when showNotification has not yet built the views.
        if(remoteViews == null){
            return;
        }

        if (upload < 1000) {
            uploadUnit = " B/s";

        } else {
            upload = upload / 1000;
            uploadUnit = " KB/s";
        }
        if (download < 1000) {
            downloadUnit = " B/s";
        } else {
            download = download / 1000;
            downloadUnit = " KB/s";
        }

// change text
        if (isWifi.get()) {

            remoteViews.setTextViewText(
                    R.id.uploadSpeedWifi, upload+uploadUnit
            );

            remoteViews.setTextViewText(
                    R.id.downloadSpeedWifi, download+downloadUnit
            );
        } else {
            remoteViews.setTextViewText(
                    R.id.uploadSpeedMobile, upload+uploadUnit
            );
            remoteViews.setTextViewText(
                    R.id.downloadSpeedMobile, download+downloadUnit
            );
        }


        // notify changes
        notificationManager.notify(11, notification);
    }

    @Override
    public void onDestroy() {
        notificationManager.cancel(11);
        // Removing every callback with a null token keeps a pending TrafficStatsUpdater from
        // running after the service is gone.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(null);
        handler = null;
        unregisterReceiver(this.connectivityReceiver);
        stopForeground(true);
        stopSelf();
        super.onDestroy();
    }
}
