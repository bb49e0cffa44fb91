/*
 * Robolectric tests for the Usage activity, run against fake system data. A network-stats binder
 * service registered with ShadowServiceManager supplies per-day totals, ShadowTrafficStats
 * supplies the since-boot byte counters, and the AppOpsManager shadow decides whether usage access
 * is granted. The tests check the 31-day list and its totals, the live speed readout, today's
 * database row, bottom navigation, the permission dialog, the database-backed path below API 23
 * and the private byte formatter. The registered fake is global state, so the @After hook removes
 * it after each test.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;
import android.net.NetworkTemplate;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.evvevo.parallel.inertnet.meter.speed.test.Loku_MainActivity;
import com.evvevo.parallel.inertnet.meter.speed.test.R;
import com.evvevo.parallel.inertnet.meter.speed.test.Results;
import com.evvevo.parallel.inertnet.meter.speed.test.SettingActivity;
import com.evvevo.parallel.inertnet.meter.speed.test.Ui;
import com.evvevo.parallel.inertnet.meter.speed.test.b.SpeedTestDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UsageTest {
    /**
     * Per-day byte figures the fake reports for every day window: 3 MiB is 3,145,728 bytes, and
     * 1536 bytes is 1.5 KiB.
     */
    private static final long WIFI_DAY = 3 * 1024 * 1024, MOBILE_DAY = 1536;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's per-day network statistics: every day Wi-Fi moved 3 MiB and mobile 1.5 KiB. */
    private static class FakeNetStats extends INetworkStatsService.Default {
        @Override
        public INetworkStatsSession openSessionForUsageStats(int flags, String callingPackage) {
            return new INetworkStatsSession.Default() {
                @Override
                public NetworkStats getDeviceSummaryForNetwork(NetworkTemplate template, long start, long end) {
                    // Any template whose rule is not Wi-Fi, mobile included, gets the mobile
                    // figure. Start and end are ignored, so all 31 day windows report the same
                    // amount.
                    long bytes = template.getMatchRule() == NetworkTemplate.MATCH_WIFI ? WIFI_DAY : MOBILE_DAY;
                    // One entry splits the day into bytes minus 512 received and 512 sent, so the
                    // two add back up to the figure; for mobile, 1024 + 512 = 1536.
                    return new NetworkStats(end, 1).insertEntry(null, bytes - 512, 1, 512, 1);
                }
            };
        }
    }

    @After
    public void forgetTheFake() {
        // Drops the fake binder service so it does not stay registered into the next test; two of
        // the tests here never register it.
        ShadowServiceManager.reset();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThirtyOneDaysWithTotalsLiveSpeedAndKeepsTodayInTheDatabase() {
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, new FakeNetStats());
        ShadowTrafficStats.setTotalRxBytes(5_000_000);
        ShadowTrafficStats.setTotalTxBytes(1_000_000);
        Usage usage = Robolectric.buildActivity(Usage.class).setup().get();

        assertEquals(31, usage.listView.getAdapter().getCount());
        View today = usage.listView.getAdapter().getView(0, null, usage.listView);
        // Today's date, split into the same three parts that the row's day, month and year views
        // show.
        String[] date = new SimpleDateFormat("dd/MMM/yyyy").format(new Date(System.currentTimeMillis() - 1000)).split("/");
        assertEquals(date[0], text(today, R.id.day));
        assertEquals(date[1], text(today, R.id.month));
        assertEquals(date[2], text(today, R.id.year));
        assertEquals("3.0MB", text(today, R.id.wifi));
        assertEquals("1.5KB", text(today, R.id.data));
        // 31 days at 3 MiB each gives 93 MiB; below, 31 × 1536 = 47,616 bytes, which is 46.5 KiB.
        assertEquals("93.0MB", usage.wifiTotalView.getText().toString());
        assertEquals("46.5KB", usage.mobileTotalView.getText().toString());
        // On this path the delete-all button stays hidden; it is used only in the below-API-23
        // test.
        assertEquals(View.GONE, usage.findViewById(R.id.deleteAllData).getVisibility());

        // a download-only second on the mobile network
        ShadowTrafficStats.setTotalRxBytes(5_001_500);
        // Advancing main-looper time by one second runs anything the activity scheduled within
        // that second against the 1500-byte rise in received bytes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1 KB/s", usage.mobileSpeedView.getText().toString());
        assertEquals("0 Kb/s", usage.wifiSpeedView.getText().toString());
        String todayKey = new SimpleDateFormat("dd-MMMM-yyyy").format(new Date());
        // The key uses the full month name, unlike the list's short one. Exactly one row for today
        // must exist after setup and the first tick, even though the list shows 31 days.
        assertEquals(1, new SpeedTestDatabase(app).getUsageCountByDate(todayKey));

        usage.findViewById(R.id.bottom_speed).performClick();
        Ui.assertStarted(usage, Loku_MainActivity.class);
        usage.findViewById(R.id.bottom_result).performClick();
        Ui.assertStarted(usage, Results.class);
        usage.findViewById(R.id.bottom_settings).performClick();
        Ui.assertStarted(usage, SettingActivity.class);
    }

    @Test
    public void withoutUsageAccessItAsksAndLeavesWhenRefused() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Setting the usage-stats operation to MODE_IGNORED for this app's uid and package makes
        // the activity treat usage access as not granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Usage usage = Robolectric.buildActivity(Usage.class).setup().get();
        // The positive answer must open the system usage-access settings screen.
        Ui.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(usage).getNextStartedActivity().getAction());

        // A fresh activity shows the dialog again, and the negative answer must make it finish.
        Usage refused = Robolectric.buildActivity(Usage.class).setup().get();
        Ui.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void belowApi23ItListsTheDatabaseRowsInMegabytesAndDeletesThemAll() {
        SpeedTestDatabase database = new SpeedTestDatabase(app);
        // The stored row holds Wi-Fi 5MB, mobile 2MB and total 7MB, keyed by an earlier date in
        // the dd-MMMM-yyyy form.
        database.insertUsage("5MB", "2MB", "7MB", "01-January-2026");
        ShadowTrafficStats.setTotalRxBytes(3 * 1024 * 1024);
        ShadowTrafficStats.setTotalTxBytes(1024 * 1024);
        ShadowTrafficStats.setMobileRxBytes(1024 * 1024);
        // The counters give 4 MiB in total, 1 MiB of it mobile.
        ShadowTrafficStats.setMobileTxBytes(0);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by the whole test JVM. It is forced to 22 only while
        // the activity is built, and the finally block restores it even if setup throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        Usage usage;
        try {
            usage = Robolectric.buildActivity(Usage.class).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // today's row (3 MB over Wi-Fi, 1 MB mobile) and the stored one; each row is a
        // since-boot counter, so the totals are the largest rows, not their sums
        assertEquals(2, usage.listView.getAdapter().getCount());
        assertEquals("5.0MB", usage.wifiTotalView.getText().toString());
        assertEquals("2.0MB", usage.mobileTotalView.getText().toString());

        usage.findViewById(R.id.deleteAllData).performClick();
        // Confirming the delete-all dialog must empty the usage table.
        Ui.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, database.getUsageRecords().size());
    }

    @Test
    public void formatBytesUsesBinaryUnits() {
        // The fake is registered here too, so the activity can be set up before its formatter is
        // called.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, new FakeNetStats());
        Usage usage = Robolectric.buildActivity(Usage.class).setup().get();
        // The cases sit at each unit step: 1023 stays in bytes, 1024 is exactly 1 KiB, 1536 KiB is
        // 1.5 MiB, and gigabytes show two decimals.
        String[] expected = {"1023.0B", "1.0KB", "1.5MB", "2.00GB"};
        long[] bytes = {1023, 1024, 1536 * 1024, 2L * 1024 * 1024 * 1024};
        // callInstanceMethod reaches the private formatBytes by reflection, passing each value as
        // a primitive long.
        for (int i = 0; i < bytes.length; i++)
            assertEquals(expected[i], ReflectionHelpers.callInstanceMethod(usage, "formatBytes",
                    ClassParameter.from(long.class, bytes[i])));
    }
}
