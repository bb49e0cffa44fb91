/*
 * Runs the main speed-test screen against a local HTTP test server and checks a full run end to
 * end: the live values, the saved history row, and a second run started by the test-again button.
 * A second test cuts every network to check the no-connection toast, the needle-angle clamp and
 * the navigation labels. @Before starts the server, and @After tears down the activity before
 * stopping the server.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.evvevo.parallel.inertnet.meter.speed.test.b.SpeedTestDatabase;
import com.evvevo.parallel.inertnet.meter.speed.test.core.SpeedTestClient;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import speedtestserver.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestScreenTest {
    /** The port that src/main/assets/ServerList.json names. */
    private static final int PORT = 18765;
    private HttpServer server;
    private ActivityController<Loku_MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = SpeedTestServer.start(PORT);
    }

    @After
    public void stop() {
        if (controller != null)
            controller.pause().stop().destroy();
        server.stop(0);
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @Test
    public void testRunsShowsLiveValuesAndSavesTheResult() throws Exception {
        controller = Robolectric.buildActivity(Loku_MainActivity.class).setup();
        Loku_MainActivity activity = controller.get();
        SpeedTestDatabase database = new SpeedTestDatabase(activity);
        // the row is saved on the test's thread right after the button is queued to show
        Ui.idleUntil(() -> activity.testAgainButton.getVisibility() == View.VISIBLE && database.getResultCount() == 1, 30000);

        // The name and IP come from the local server entry and from the address the server reports
        // back.
        assertEquals("Local test server", text(R.id.serverName));
        assertEquals("127.0.0.1", text(R.id.ipInfo));
        List<HashMap<String, String>> rows = database.getResultRecords();
        assertEquals(1, rows.size());
        HashMap<String, String> row = rows.get(0);
        // The on-screen download and ping strings must match the stored ones exactly, so both use
        // the same formatting.
        assertEquals(text(R.id.downloadTextView), row.get("Download"));
        assertEquals(text(R.id.pingTextView), row.get("Ping"));
        assertTrue(Double.parseDouble(row.get("Download")) > 0);
        assertTrue(Double.parseDouble(row.get("Upload")) > 0);
        assertTrue(row.get("type").equals("wifi") || row.get("type").equals("mobile"));
        // The saved date is year/month/day with a 12-hour clock and an AM or PM marker.
        assertTrue(row.get("Date"), row.get("Date").matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2} (AM|PM)"));

        SpeedTestClient first = Loku_MainActivity.speedTester;
        activity.testAgainButton.performClick();
        // Tapping hides the button at once and replaces the static speedTester with a new client
        // for the next run.
        assertEquals(View.GONE, activity.testAgainButton.getVisibility());
        assertNotSame(first, Loku_MainActivity.speedTester);
        Ui.idleUntil(() -> database.getResultCount() == 2, 30000);
    }

    @Test
    public void withoutANetworkItToastsAndNavigationOpensTheOtherScreens() {
        Ui.disconnect();
        controller = Robolectric.buildActivity(Loku_MainActivity.class).setup();
        Loku_MainActivity activity = controller.get();
        assertEquals("No internet connetion", ShadowToast.getTextOfLatestToast());
        // past the scale's 100 Mbps the needle stays at its end
        assertEquals(240, activity.speedToAngle(150));

        Ui.clickText(activity, "Results");
        Ui.assertStarted(activity, Results.class);
        Ui.clickText(activity, "Settings");
        Ui.assertStarted(activity, SettingActivity.class);
        Ui.clickText(activity, "Usage");
        Ui.assertStarted(activity, Usage.class);
    }
}
