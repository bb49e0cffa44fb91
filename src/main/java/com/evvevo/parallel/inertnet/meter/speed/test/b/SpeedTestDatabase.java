/*
 * Stores speed-test results and per-date data-usage figures in a local SQLite database with two
 * tables, usage and results, every data column held as TEXT. Each public method opens the database
 * itself, runs one query or write, and closes it again, so callers hold no connection between
 * calls. Read methods turn each row into a HashMap keyed by capitalized names (except type) and
 * return rows newest first by id. Raising the schema version wipes both tables, since onUpgrade
 * drops and recreates them.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class SpeedTestDatabase extends SQLiteOpenHelper {
    private static final String TAG = "SpeedTestDatabase";

    public SpeedTestDatabase(Context context) {
        // Database file speed_test at schema version 2; changing the version triggers onUpgrade,
        // which discards all stored rows.
        super(context, "speed_test", null, 2);
    }

    /**
     * Counts usage rows whose date string equals the argument exactly; the count is taken from the
     * cursor before either is closed. A date stored in a different format never matches.
     */
    public int getUsageCountByDate(String date) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM usage WHERE date =?", new String[]{date});
        int count = cursor.getCount();
        db.close();
        cursor.close();

        Log.d(TAG, "Total Count: " + count);

        return count;
    }

    /**
     * Reads every usage row into a map with keys Wifi, ThreeG, Total, Date, Day, Month, Year and
     * ID, all values as strings, newest id first.
     */
    public ArrayList<HashMap<String, String>> getUsageRecords() {
        ArrayList<HashMap<String, String>> usageRecords = new ArrayList<HashMap<String, String>>();
        String[] columns = {
                "id",
                "wifi",
                "threeg",
                "total",
                "date"
        };

        SQLiteDatabase db = this.getReadableDatabase();

        //Sorting order
        String sortOrder =
                "id DESC";

        Cursor cursor = db.query("usage",  //Table to query
                columns,    //columns to return
                null,        //columns for the WHERE clause
                null,        //The values for the WHERE clause
                null,       //group the rows
                null,       //filter by row groups
                sortOrder); //The sort order

        int wifiColumnIndex = cursor.getColumnIndex("wifi");
        int threeGColumnIndex = cursor.getColumnIndex("threeg");
        int totalColumnIndex = cursor.getColumnIndex("total");
        int dateColumnIndex = cursor.getColumnIndex("date");
        int idColumnIndex = cursor.getColumnIndex("id");

        //Move to the first row in your results
        cursor.moveToFirst();

        // On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list comes back.
        while (cursor.isAfterLast() == false) {
            HashMap<String, String> usage = new HashMap<>();
            usage.put("Wifi", cursor.getString(wifiColumnIndex));
            usage.put("ThreeG", cursor.getString(threeGColumnIndex));
            usage.put("Total", cursor.getString(totalColumnIndex));
            usage.put("Date", cursor.getString(dateColumnIndex));
            // Dates are stored as day-month-year
            String[] date = cursor.getString(dateColumnIndex).split("-");
            usage.put("Day", date[0]);
            usage.put("Month", date[1]);
            usage.put("Year", date[2]);
            usage.put("ID", cursor.getString(idColumnIndex));
            usageRecords.add(usage);

            cursor.moveToNext();
        }

        //Free up resources
        cursor.close();
        //Free up database
        db.close();
        return usageRecords;
    }

    /**
     * Returns the results row with the given id as a list of zero or one map, since id is the
     * primary key; the sort order then has no effect.
     */
    public ArrayList<HashMap<String, String>> getResultRecordsById(int id) {
        ArrayList<HashMap<String, String>> usageRecords = new ArrayList<HashMap<String, String>>();
        // The id is an int, so concatenation gives a quoted number such as id ='7', which SQLite
        // converts to match the integer id column.
        String selection = "id ='" + id + "'";
        String[] columns = {
                "id",
                "type",
                "download",
                "upload",
                "ping",
                "location",
                "date"
        };

        SQLiteDatabase db = this.getReadableDatabase();

        //Sorting order
        String sortOrder =
                "id DESC";

        Cursor cursor = db.query("results",  //Table to query
                columns,    //columns to return
                selection,        //columns for the WHERE clause
                null,        //The values for the WHERE clause
                null,       //group the rows
                null,       //filter by row groups
                sortOrder); //The sort order

        // Column indexes are looked up once before the loop, so the per-row reads need no name
        // lookups.
        int typeColumnIndex = cursor.getColumnIndex("type");
        int downloadColumnIndex = cursor.getColumnIndex("download");
        int uploadColumnIndex = cursor.getColumnIndex("upload");
        int pingColumnIndex = cursor.getColumnIndex("ping");
        int locationColumnIndex = cursor.getColumnIndex("location");
        int dateColumnIndex = cursor.getColumnIndex("date");
        int idColumnIndex = cursor.getColumnIndex("id");

        //Move to the first row in your results
        cursor.moveToFirst();

        while (cursor.isAfterLast() == false) {
            HashMap<String, String> usage = new HashMap<>();
            // Keys match getResultRecords so callers can treat both lists alike; type stays
            // lowercase while the others are capitalized.
            usage.put("type", cursor.getString(typeColumnIndex));
            usage.put("Download", cursor.getString(downloadColumnIndex));
            usage.put("Upload", cursor.getString(uploadColumnIndex));
            usage.put("Ping", cursor.getString(pingColumnIndex));
            usage.put("Location", cursor.getString(locationColumnIndex));
            usage.put("Date", cursor.getString(dateColumnIndex));
            usage.put("ID", cursor.getString(idColumnIndex));
            usageRecords.add(usage);

            cursor.moveToNext();
        }

        //Free up resources
        cursor.close();
        //Free up database
        db.close();
        return usageRecords;
    }

    /**
     * Appends a new usage row without checking for an existing row on the same date; updateUsage
     * is the method that rewrites a date's row.
     */
    public void insertUsage(String wifi, String threeG, String total, String date) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("wifi", wifi);
        values.put("threeg", threeG);
        values.put("total", total);
        values.put("date", date);

        // insert returns the new row id, or -1 if the insert failed; the value is only logged.
        long inserted_row_id = db.insert("usage", null, values);
        db.close();
        Log.d(TAG, "New user inserted into sqlite: " + inserted_row_id);
    }

    /**
     * Appends one speed-test result; the id comes from AUTOINCREMENT, so later rows get larger ids
     * and sort first in the readers.
     */
    public void insertResult(String type, String download, String upload, String ping, String location, String date) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("download", download);
        values.put("upload", upload);
        values.put("ping", ping);
        values.put("location", location);
        values.put("date", date);

        long inserted_row_id = db.insert("results", null, values);
        db.close();
        Log.d(TAG, "New result inserted into sqlite: " + inserted_row_id);
    }

    /**
     * Same row mapping as getResultRecordsById but with no WHERE clause, so every result is
     * returned, newest id first.
     */
    public ArrayList<HashMap<String, String>> getResultRecords() {
        ArrayList<HashMap<String, String>> usageRecords = new ArrayList<HashMap<String, String>>();
        String[] columns = {
                "id",
                "type",
                "download",
                "upload",
                "ping",
                "location",
                "date"
        };

        SQLiteDatabase db = this.getReadableDatabase();

        //Sorting order
        String sortOrder =
                "id DESC";

        Cursor cursor = db.query("results",  //Table to query
                columns,    //columns to return
                null,        //columns for the WHERE clause
                null,        //The values for the WHERE clause
                null,       //group the rows
                null,       //filter by row groups
                sortOrder); //The sort order

        int typeColumnIndex = cursor.getColumnIndex("type");
        int downloadColumnIndex = cursor.getColumnIndex("download");
        int uploadColumnIndex = cursor.getColumnIndex("upload");
        int pingColumnIndex = cursor.getColumnIndex("ping");
        int locationColumnIndex = cursor.getColumnIndex("location");
        int dateColumnIndex = cursor.getColumnIndex("date");
        int idColumnIndex = cursor.getColumnIndex("id");

        //Move to the first row in your results
        cursor.moveToFirst();

        while (cursor.isAfterLast() == false) {
            HashMap<String, String> usage = new HashMap<>();
            usage.put("type", cursor.getString(typeColumnIndex));
            usage.put("Download", cursor.getString(downloadColumnIndex));
            usage.put("Upload", cursor.getString(uploadColumnIndex));
            usage.put("Ping", cursor.getString(pingColumnIndex));
            usage.put("Location", cursor.getString(locationColumnIndex));
            usage.put("Date", cursor.getString(dateColumnIndex));
            usage.put("ID", cursor.getString(idColumnIndex));
            usageRecords.add(usage);

            cursor.moveToNext();
        }

        //Free up resources
        cursor.close();
        //Free up database
        db.close();
        return usageRecords;
    }

    /**
     * Removes the result with this id; an id that matches no row deletes nothing and raises no
     * error.
     */
    public void deleteResultById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("results", "id=?", new String[]{String.valueOf(id)});
        db.close();
        Log.d(TAG, "Deleted single info from sqlite");
    }

    /**
     * Rewrites every usage row whose date equals the given date with the new figures. If no row
     * has that date, nothing changes and no row is added, so a row for that date must be inserted
     * first.
     */
    public void updateUsage(String wifi, String threeG, String total, String date) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("wifi", wifi);
        values.put("threeg", threeG);
        values.put("total", total);
        values.put("date", date);
        String selection = "date =?";
        // update returns the number of rows changed, not a row id; zero means no row had this
        // date.
        long inserted_row_id = db.update("usage", values, selection, new String[]{date});
        db.close();
        Log.d(TAG, "updating record: " + inserted_row_id);
    }

    /**
     * Empties the results table but keeps it; AUTOINCREMENT still remembers the highest id used,
     * so new rows continue numbering from there.
     */
    public void deleteAllResults() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("results", null, null);
        db.close();
        Log.d(TAG, "Deleted all results info from sqlite");
    }

    public void deleteAllUsage() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("usage", null, null);
        db.close();
        Log.d(TAG, "Deleted all usage info from sqlite");
    }

    /**
     * Counts all results by loading every row into a cursor and reading its size.
     */
    public int getResultCount() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM results", null);
        int count = cursor.getCount();
        db.close();
        cursor.close();

        Log.d(TAG, "Total Count: " + count);

        return count;
    }

    /**
     * Runs once when the database file is first created. Both tables get an autoincrementing
     * integer id and TEXT columns, so numbers and dates are stored and compared as strings.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create tables
        String CREATE_USAGE_TABLE = "CREATE TABLE usage(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,wifi TEXT,threeg TEXT,total TEXT,date TEXT )";

        db.execSQL(CREATE_USAGE_TABLE);

        String CREATE_RESULTS_TABLE = "CREATE TABLE results(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,download TEXT,type TEXT,upload TEXT,ping TEXT,location TEXT,date TEXT )";

        db.execSQL(CREATE_RESULTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drop older table if existed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS usage");
        // Both tables are dropped before onCreate rebuilds them, so an upgrade from any older
        // version loses all usage and result history.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS results");

        // Create tables again
        onCreate(sqLiteDatabase);
    }

}
