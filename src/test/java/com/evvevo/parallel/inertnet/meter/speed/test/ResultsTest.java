/*
 * Checks the results list screen against three stored rows: its count header, newest-first order,
 * sorting by each column header with its underline and text colour, opening a row, and a confirmed
 * delete-all. The tests read the activity's own fields, such as its backing rows, adapter, store
 * and selected tab, as well as its views.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvevo.parallel.inertnet.meter.speed.test.b.SpeedTestDatabase;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    private Results results;

    @Before
    public void saveThreeResults() {
        SpeedTestDatabase database = new SpeedTestDatabase(RuntimeEnvironment.getApplication());
        database.insertResult("wifi", "9.5", "20.1", "31", "Helsinki, Finland", "2026/12/01 11:00 AM");
        database.insertResult("mobile", "100", "3.50", "8.00", "Helsinki, Finland", "2026/12/01 01:00 PM");
        database.insertResult("wifi", "10.2", "120", "12.5", "Helsinki, Finland", "2026/11/30 09:30 PM");
        results = Robolectric.buildActivity(Results.class).setup().get();
    }

    /**
     * Each backing row is a map from column key to its stored string, read in display order; the
     * cast is unchecked.
     */
    private List<String> column(String key) {
        List<String> values = new ArrayList<>();
        for (Object row : results.results)
            values.add(((Map<String, String>) row).get(key));
        return values;
    }

    @Test
    public void listsNewestFirstOpensRowsDeletesAllAndNavigates() {
        assertEquals("3 RESULTS", results.resultsCountView.getText().toString());
        // Newest first means descending ID: IDs 1 to 3 follow insert order, so the list reads 3,
        // 2, 1.
        assertEquals(List.of("3", "2", "1"), column("ID"));

        results.findViewById(R.id.ping_speed).performClick();
        // Ping sorts ascending by value, 8.00 < 12.5 < 31, whereas as text "31" would come before
        // "8.00".
        assertEquals(List.of("8.00", "12.5", "31"), column("Ping"));

        // After the ping sort, position 0 holds the row with ID 2, so its details open with
        // resultId "2".
        results.resultsList.performItemClick(null, 0, 0);
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(ResultDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("resultId"));

        Ui.clickText(results, "Delete all");
        // Cancelling leaves all three rows; only confirming empties the store and the adapter and
        // resets the header count.
        Ui.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, results.resultsStore.getResultCount());
        Ui.clickText(results, "Delete all");
        Ui.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, results.resultsStore.getResultCount());
        assertEquals(0, results.resultsList.getAdapter().getCount());
        assertEquals("0 RESULTS", results.resultsCountView.getText().toString());

        results.findViewById(R.id.bottom_speed).performClick();
        Ui.assertStarted(results, Loku_MainActivity.class);
        results.findViewById(R.id.bottom_settings).performClick();
        Ui.assertStarted(results, SettingActivity.class);
        results.findViewById(R.id.bottom_history).performClick();
        Ui.assertStarted(results, Usage.class);
    }

    @Test
    public void eachColumnSortsByValueColoursItselfAndShowsOnlyItsUnderline() {
        // The five arrays and the orders list run in parallel by tab index: header view, underline
        // view, map key, expected order, and the row cell that takes the highlight colour.
        int[] columns = {R.id.network_type, R.id.time, R.id.download_speed, R.id.upload_speed, R.id.ping_speed};
        int[] lines = {R.id.lineViewType, R.id.lineViewTime, R.id.lineViewDownload, R.id.lineViewUpload, R.id.lineViewPing};
        String[] keys = {"type", "Date", "Download", "Upload", "Ping"};
        // numbers by value, not as text; times through AM and PM
        List<List<String>> orders = List.of(
                List.of("mobile", "wifi", "wifi"),
                List.of("2026/11/30 09:30 PM", "2026/12/01 11:00 AM", "2026/12/01 01:00 PM"),
                List.of("9.5", "10.2", "100"),
                List.of("3.50", "20.1", "120"),
                List.of("8.00", "12.5", "31"));
        // Network type has no cell to check, marked by 0, so the colour assertion is skipped for
        // tab 0.
        int[] cells = {0, R.id.date, R.id.downloadSpeed, R.id.uploadSpeed, R.id.pingSpeed};
        int primary = results.getResources().getColor(R.color.colorPrimary);
        for (int tab = 0; tab < columns.length; tab++) {
            results.findViewById(columns[tab]).performClick();
            assertEquals(orders.get(tab), column(keys[tab]));
            assertEquals(tab, results.selectedTab);
            for (int line = 0; line < lines.length; line++)
                assertEquals(line == tab ? View.VISIBLE : View.INVISIBLE, results.findViewById(lines[line]).getVisibility());
            // A fresh row view from the adapter shows whether the sorted column's cell is drawn in
            // colorPrimary.
            View row = results.adapter.getView(0, null, results.resultsList);
            if (cells[tab] != 0)
                assertEquals(primary, ((TextView) row.findViewById(cells[tab])).getCurrentTextColor());
        }
    }

    @Test
    public void timeSortPutsADateItCannotReadFirst() {
        // This date uses a different format from the others; the activity is rebuilt so that it
        // loads the fourth row.
        results.resultsStore.insertResult("wifi", "1", "1", "1", "Helsinki, Finland", "01.12.2026 12:00");
        results = Robolectric.buildActivity(Results.class).setup().get();
        results.findViewById(R.id.time).performClick();
        // An ascending time sort places the row whose date cannot be parsed ahead of all the
        // readable ones.
        assertEquals(List.of("01.12.2026 12:00", "2026/11/30 09:30 PM", "2026/12/01 11:00 AM", "2026/12/01 01:00 PM"), column("Date"));
    }
}
