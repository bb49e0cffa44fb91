/*
 * Opens the result-details screen on one stored speed-test row and checks its fields, the text its
 * share button sends, where its bottom bar leads, and its back and delete buttons. The @Before
 * method inserts the row before each test, and open() starts the activity with that row's ID as a
 * String extra. Helpers read a TextView by ID, or the label just before a value view.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvevo.parallel.inertnet.meter.speed.test.b.SpeedTestDatabase;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultDetailsTest {
    /**
     * Kept so the delete test can count rows in the same database that the screen changes.
     */
    private SpeedTestDatabase database;

    @Before
    public void saveOneResult() {
        database = new SpeedTestDatabase(RuntimeEnvironment.getApplication());
        database.insertResult("wifi", "42.5", "7.25", "18.0", "Helsinki, Finland", "2026/12/01 01:05 PM");
    }

    private ResultDetails open() {
        // The ID "1" relies on the row inserted in setup being the first in the table.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultDetails.class).putExtra("resultId", "1");
        return Robolectric.buildActivity(ResultDetails.class, intent).setup().get();
    }

    private static String text(ResultDetails details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheResultSharesItNavigatesAndGoesBack() {
        ResultDetails details = open();
        // The stored date string is split: the part before the first space fills the date view,
        // and the rest, with AM or PM, fills the time view.
        assertEquals("2026/12/01", text(details, R.id.date));
        assertEquals("01:05 PM", text(details, R.id.time));
        assertEquals("18.0ms", text(details, R.id.pingSpeed));
        assertEquals("Helsinki, Finland", text(details, R.id.serverLocation));
        // each value stands under its own label
        assertEquals("42.5Mbps", text(details, R.id.downloadSpeed));
        assertEquals("Download", labelBefore(details, R.id.downloadSpeed));
        assertEquals("7.25Mbps", text(details, R.id.uploadSpeed));
        assertEquals("Upload", labelBefore(details, R.id.uploadSpeed));

        // The chooser wraps the send intent, so the shared text is read from its inner intent.
        details.findViewById(R.id.result_share).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Upload speed :7.25Mbps") && shared.contains("Download speed :42.5Mbps")
                && shared.contains("Ping :18.0ms") && shared.contains("Date :2026/12/01"));

        details.findViewById(R.id.bottom_speed).performClick();
        Ui.assertStarted(details, Loku_MainActivity.class);
        details.findViewById(R.id.bottom_result).performClick();
        Ui.assertStarted(details, Results.class);
        details.findViewById(R.id.bottom_settings).performClick();
        Ui.assertStarted(details, SettingActivity.class);
        details.findViewById(R.id.bottom_history).performClick();
        Ui.assertStarted(details, Usage.class);
        // By the end of the four taps the screen is finishing, so a fresh instance is opened to
        // test the back button.
        assertTrue(details.isFinishing());

        ResultDetails again = open();
        again.findViewById(R.id.back_button).performClick();
        assertTrue(again.isFinishing());
    }

    private static String labelBefore(ResultDetails details, int id) {
        View value = details.findViewById(id);
        ViewGroup parent = (ViewGroup) value.getParent();
        // Assumes the label is the value's preceding sibling in the same parent; for a first
        // child, getChildAt(-1) returns null.
        return ((TextView) parent.getChildAt(parent.indexOfChild(value) - 1)).getText().toString();
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheResultAndClosesTheScreen() {
        ResultDetails details = open();
        details.findViewById(R.id.result_delete).performClick();
        // Cancelling must keep both the row and the screen; only the positive button deletes the
        // row and finishes.
        Ui.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, database.getResultCount());
        assertFalse(details.isFinishing());

        details.findViewById(R.id.result_delete).performClick();
        Ui.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, database.getResultCount());
        assertTrue(details.isFinishing());
    }
}
