/*
 * Shows device data usage split into Wi-Fi and mobile, plus a live speed readout. On Android M and
 * later it asks NetworkStatsManager for one summary per 24-hour window over 31 windows, filling
 * rows and the running totals. Before M it writes today's since-boot TrafficStats totals to
 * SpeedTestDatabase and lists the stored records instead. In both cases rows backs the list
 * through UsageAdapter. onResume starts a one-second TrafficRefresher loop on the main thread and
 * registers ConnectivityReceiver, which keep the speed labels and icons current, and onStop stops
 * both.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evvevo.parallel.inertnet.meter.speed.test.Loku_MainActivity;
import com.evvevo.parallel.inertnet.meter.speed.test.R;
import com.evvevo.parallel.inertnet.meter.speed.test.Results;
import com.evvevo.parallel.inertnet.meter.speed.test.SettingActivity;
import com.evvevo.parallel.inertnet.meter.speed.test.b.SpeedTestDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class Usage extends AppCompatActivity implements View.OnClickListener {
    ListView listView;
    ImageView mobileIcon, wifiIcon;
    /**
     * Running byte sums over every queryUsage window. They only grow, and they are shown once the
     * windows are loaded.
     */
    long mobileTotal, wifiTotal;
    /**
     * Bytes received and sent since the previous TrafficRefresher tick, which comes about one
     * second later.
     */
    long rxDelta, txDelta;
    UsageAdapter adapter;
    SpeedTestDatabase usageDatabase;
    String unit = "MB";
    /**
     * Created along with the activity, so the instance registered in onResume is the same one
     * unregistered in onStop.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private long sessionBytes = 0;
    /**
     * Set by updateNetworkIcons and ConnectivityReceiver. updateSpeed reads it to choose the label
     * that shows live speed. It starts true, so speed goes to the Wi-Fi label until a network
     * check says otherwise.
     */
    boolean onWifi = true;
    TextView wifiTotalView, mobileTotalView, wifiSpeedView, mobileSpeedView;
    /**
     * Since-boot TrafficStats totals at the previous tick. onResume seeds them and
     * TrafficRefresher advances them.
     */
    long lastRxBytes, lastTxBytes;
    /**
     * Built in onResume on the main looper, so ticks run on the UI thread and may touch views.
     */
    Handler handler;
    /**
     * Holds HashMap<String, String> rows. Each row needs the Wifi, ThreeG, Day, Month and Year
     * keys that UsageAdapter.getView reads. On M and later queryUsage appends to it; before M it
     * is replaced by the database records.
     */
    ArrayList rows;

    /**
     * Stores usage keyed by today's date. TrafficStats counters run since boot, so the stored
     * values are cumulative, not one day's traffic. Nothing is written when the totals are
     * UNSUPPORTED.
     */
    private void recordDailyUsage() {
        if (TrafficStats.getTotalRxBytes() != TrafficStats.UNSUPPORTED &&
                TrafficStats.getTotalTxBytes() != TrafficStats.UNSUPPORTED) {
            long mobileBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
            long totalbytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
            // Integer division truncates to whole megabytes: 3,500,000 bytes / 1024 = 3417, then /
            // 1024 = 3 MB.
            long totalData = totalbytes / 1024 / 1024;
            long mobileData = mobileBytes / 1024 / 1024;
            final Date date = java.util.Calendar.getInstance().getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy"); // the format of your date
            final String currentDate = simpleDateFormat.format(date);
            int usageCount = usageDatabase.getUsageCountByDate(currentDate);
            // Inserting only when no row has this date string keeps one row per day, and later
            // calls that day overwrite it. Wi-Fi is stored as total minus mobile, e.g. 900 and 250
            // give "650MB".
            if (usageCount == 0)
                usageDatabase.insertUsage(totalData - mobileData + "MB", mobileData + "MB", totalData + "MB", currentDate);
            else {
                usageDatabase.updateUsage(totalData - mobileData + "MB", mobileData + "MB", totalData + "MB", currentDate);
            }
        }
    }

    /**
     * Runs the same date-keyed insert-or-update as recordDailyUsage. It is package-visible so
     * TrafficRefresher can call it each tick while rows is non-empty, rereading the counters every
     * time.
     */
    final void recordUsageSnapshot() {
        if (TrafficStats.getTotalRxBytes() != TrafficStats.UNSUPPORTED &&
                TrafficStats.getTotalTxBytes() != TrafficStats.UNSUPPORTED) {
            long mobileBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
            long totalbytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
            long totalData = totalbytes / 1024 / 1024;
            long mobileData = mobileBytes / 1024 / 1024;
            final Date date = java.util.Calendar.getInstance().getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy"); // the format of your date
            final String currentDate = simpleDateFormat.format(date);
            int usageCount = usageDatabase.getUsageCountByDate(currentDate);
            if (usageCount == 0)
                usageDatabase.insertUsage(totalData - mobileData + "MB", mobileData + "MB", totalData + "MB", currentDate);
            else {
                usageDatabase.updateUsage(totalData - mobileData + "MB", mobileData + "MB", totalData + "MB", currentDate);
            }
        }
    }

    /**
     * Scales a whole-megabyte count back to bytes and picks a binary unit. Because the input is
     * whole MB, any positive value lands in MB or GB. For example, 1536 MB is 1,610,612,736 bytes,
     * at least 1024^3, so the result is 1.50GB; 0 gives 0.0B.
     */
    private String formatMegabytes(long megabytes) {
        String speed;
        long bytes = megabytes * 1024 * 1024;
        Log.i("getHumanReadableSize", "getHumanReadableSize: " + bytes);
        if (bytes < 1024)
            speed = String.format("%.1f", (double) bytes) + "B";
        else if (bytes < Math.pow(1024, 2)) { //KB
            String s = String.format("%.1f", (bytes / 1024.0));
            speed = s + "KB";
        } else if (bytes < Math.pow(1024, 3)) {   //MB
            String s = String.format("%.1f", (bytes / Math.pow(1024, 2)));
            speed = s + "MB";
        } else {  // GB
            String s = String.format("%.2f", (bytes / Math.pow(1024, 3)));
            speed = s + "GB";
        }
        Log.i("getHumanReadableSize", "getHumanReadableSize: " + speed);
        return speed;
    }

    /**
     * Asks NetworkStatsManager for device-wide mobile and Wi-Fi bytes between start and end, in
     * epoch milliseconds. It adds both to the running totals and appends one row holding the
     * formatted values and the window's date. If either query throws RemoteException, neither the
     * totals nor rows change, because the adds come after both queries.
     */
    private void queryUsage(long start, long end) {
        NetworkStatsManager nsm = this.getSystemService(NetworkStatsManager.class);
        NetworkStats.Bucket bmobile = null;
        NetworkStats.Bucket bwifi = null;
        HashMap<String, String> hm = new HashMap<>();
        try {
            bmobile = nsm.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, start, end);
            bwifi = nsm.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, null, start, end);
            wifiTotal += bwifi.getRxBytes() + bwifi.getTxBytes();
            mobileTotal += bmobile.getRxBytes() + bmobile.getTxBytes();
            hm.put("Wifi", String.valueOf(formatBytes(bwifi.getRxBytes() + bwifi.getTxBytes())));
            hm.put("ThreeG", String.valueOf(formatBytes(bmobile.getRxBytes() + bmobile.getTxBytes())));
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy");
            // The label uses the instant one second before end, in the default time zone. A window
            // ending exactly at midnight is therefore labeled with the previous day.
            String date = formatter.format(new Date(end - 1000));
            // Splitting on "/" gives the day, short month name and year. Day keeps the two-digit
            // form that UsageAdapter compares with today.
            String[] data = date.split("/");
            hm.put("Day", data[0]);
            hm.put("Month", data[1]);
            hm.put("Year", data[2]);
            rows.add(hm);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the tick's byte count, tx plus rx, as a per-second rate, relying on TrafficRefresher's
     * one-second spacing. Below 1000 it stays in B/s. Otherwise it is divided by 1000 with
     * truncation, so 2,750 becomes "2 KB/s". onWifi picks which label gets the value, and the
     * other shows 0.
     */
    @SuppressLint("SetTextI18n")
    void updateSpeed(Long txDelta, Long rxDelta) {
        String unit;
        long speed = txDelta + rxDelta;
        if (speed < 1000)
            unit = " B/s";
        else {
            speed = speed / 1000;
            unit = " KB/s";
        }
        if (onWifi) {
            wifiSpeedView.setText(speed + unit);
            mobileSpeedView.setText("0 Kb/s");
        } else {
            wifiSpeedView.setText("0 Kb/s");
            mobileSpeedView.setText(speed + unit);
        }
    }

    /**
     * Uses binary thresholds: under 1024 is B, under 1024^2 KB, under 1024^3 MB, else GB with two
     * decimals. For example, 1,572,864 gives 1.5MB and 512 gives 512.0B. Only values under 10
     * bytes give a four-character result such as "0.0B".
     */
    private String formatBytes(long bytes) {
        Log.i("getHumanSeond", "getHumanSeond: " + bytes);
        String speed;
        if (bytes < 1024)
            speed = String.format("%.1f", (double) bytes) + "B";
        else if (bytes < Math.pow(1024, 2)) { //KB
            String s = String.format("%.1f", (bytes / 1024.0));
            speed = s + "KB";
        } else if (bytes < Math.pow(1024, 3)) {   //MB
            String s = String.format("%.1f", (bytes / Math.pow(1024, 2)));
            speed = s + "MB";
        } else {  // GB
            String s = String.format("%.2f", (bytes / Math.pow(1024, 3)));
            speed = s + "GB";
        }
        return speed;
    }

    /**
     * Runs the same active-network checks as ConnectivityReceiver, but once, at screen creation.
     * It needs mobileIcon and wifiIcon already found. With no active network, both icons go to
     * outline and onWifi is left unchanged.
     */
    private void updateNetworkIcons() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            onWifi = true;
            wifiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi_fill));
            mobileIcon.setImageDrawable(getResources().getDrawable(R.drawable.mobile_data));
        } else if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            onWifi = false;
            wifiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi));
            mobileIcon.setImageDrawable(getResources().getDrawable(R.drawable.mobile_data_fill));
        } else {
            wifiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi));
            mobileIcon.setImageDrawable(getResources().getDrawable(R.drawable.mobile_data));
        }
    }

    /**
     * Strips a two-character unit suffix, such as the "MB" written by recordDailyUsage, and parses
     * what remains as a whole number. Each row holds a since-boot counter, not one day's traffic,
     * so the total is the largest row: adding rows would count the same bytes again.
     */
    private long sumMobileTotal() {
        // An empty list also yields 0, since the loop never runs.
        if (rows == null)
            return 0;
        long total = 0;
        for (HashMap<String, String> hm : (ArrayList<HashMap<String, String>>) rows) {
            String data = hm.get("ThreeG");
            data = data.substring(0, data.length() - 2);
            // For example, rows "700MB" and "1200MB" yield 1200. Digits that are not a whole
            // number make parseLong throw NumberFormatException.
            total = Math.max(total, Long.parseLong(data));
        }
        return total;
    }

    /**
     * Applies the same largest-row rule as sumMobileTotal, reading the Wifi key instead.
     */
    private long sumWifiTotal() {
        if (rows == null || rows.isEmpty())
            return 0;
        long total = 0;
        for (HashMap<String, String> hm : (ArrayList<HashMap<String, String>>) rows) {
            String data = hm.get("Wifi");
            data = data.substring(0, data.length() - 2);
            total = Math.max(total, Long.parseLong(data));
        }
        return total;
    }

    /**
     * Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED for this uid and package return
     * false.
     */
    private boolean hasUsageAccess() {
        AppOpsManager appOpsManager = (AppOpsManager) this.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * "Enable it" opens Usage Access settings through UsageSettingsListener, and the negative
     * button leaves the activity through ExitListener.
     */
    private void showUsageAccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("permission needed");
        builder.setMessage("Please enable the usage access permission in settings ! it is necessary to display the required result");
        builder.setPositiveButton("Enable it", new UsageSettingsListener(this));
        builder.setNegativeButton(android.R.string.no,  new ExitListener(this));
        builder.show();
    }

    /**
     * Sends bottom-bar taps to their activities. It also asks before deleting stored usage: Yes
     * runs DeleteConfirmListener, and No only dismisses.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_speed:
                startActivity(new Intent(this, Loku_MainActivity.class));
                break;
            case R.id.bottom_result:
                startActivity(new Intent(this, Results.class));
                break;
            case R.id.bottom_settings:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.deleteAllData:
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("Delete All");
                builder.setMessage("Are you sure you want to delete all usage data?");
                builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this));
                builder.setNegativeButton(android.R.string.no, new DismissListener(this));
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage);
        usageDatabase = new SpeedTestDatabase(getBaseContext());
        mobileTotalView = findViewById(R.id.tvTotalDataUsageMobile);
        wifiTotalView = findViewById(R.id.totalDataWifi);
        mobileIcon = findViewById(R.id.mobileImageView);
        wifiIcon = findViewById(R.id.wifiImageView);
        // This call must follow the two icon lookups above, because updateNetworkIcons writes to
        // both views.
        updateNetworkIcons();
        mobileSpeedView = findViewById(R.id.averageDataMobile);
        wifiSpeedView = findViewById(R.id.averageDataWifi);
        listView = findViewById(R.id.dataUsageList);
        // The list is created before any query, because queryUsage appends to it.
        rows = new ArrayList();
        // NetworkStatsManager arrived in API 23 (M). Older devices take the TrafficStats and
        // database branch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasUsageAccess()) {
                showUsageAccessDialog();
            } else {
                // one summary per day for the last 31 days
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // The UTC zone does not change getTimeInMillis, which is a time-zone-free instant.
                // Day labels still come from the default zone in queryUsage.
                long end = cal.getTimeInMillis();
                // i runs from 0 to 30, giving 31 windows of 86,400,000 ms that walk back from now.
                // The first window is [now - 1 day, now], so rows end up newest first.
                for (int i = 0; i <= 30; i++) {
                    long start = end - 24 * 60 * 60 * 1000;
                    queryUsage(start, end);
                    end = start;
                }
                // Totals and the list appear only if at least one window succeeded.
                if (rows != null && !rows.isEmpty()) {
                    wifiTotalView.setText(formatBytes(wifiTotal));
                    mobileTotalView.setText(formatBytes(mobileTotal));
                    adapter = new UsageAdapter(this, rows);
                    listView.setAdapter(adapter);
                }
            }

            // Hidden on M and later, where rows come from system statistics rather than the
            // database this button clears.
            findViewById(R.id.deleteAllData).setVisibility(View.GONE);
        } else {
            // Today's row is written first, so the records read next include it.
            recordDailyUsage();
            rows = usageDatabase.getUsageRecords();
            if (rows != null && !rows.isEmpty()) {
                // Each total is the largest stored row, converted from MB for display.
                wifiTotalView.setText(formatMegabytes(sumWifiTotal()));
                mobileTotalView.setText(formatMegabytes(sumMobileTotal()));
                adapter = new UsageAdapter(this, rows);
                listView.setAdapter(adapter);
            }
        }
        findViewById(R.id.bottom_speed).setOnClickListener(this);
        findViewById(R.id.bottom_result).setOnClickListener(this);
        findViewById(R.id.bottom_history).setOnClickListener(this);
        findViewById(R.id.bottom_settings).setOnClickListener(this);
        findViewById(R.id.deleteAllData).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taking the baseline just before posting the first tick makes the first delta cover about
        // one second, not all traffic since boot.
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();

        handler = new Handler(getMainLooper());
        // Starts the loop; TrafficRefresher posts itself again on every run.
        handler.postDelayed(new TrafficRefresher(this), 1000);

        if (connectivityReceiver != null)
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A non-empty list means data is already loaded. Returning here avoids appending
            // another 31 rows and adding the same bytes to the totals again. The handler and
            // receiver above are set up in either case.
            if (!rows.isEmpty())
                return;
            // Reached when onCreate lacked access or every query failed. After access is granted
            // in settings, this loads the data without recreating the activity.
            if (hasUsageAccess()) {
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                long end = cal.getTimeInMillis();
                for (int i = 0; i <= 30; i++) {
                    long start = end - 24 * 60 * 60 * 1000;
                    queryUsage(start, end);
                    end = start;
                }
                if (rows != null && !rows.isEmpty()) {
                    wifiTotalView.setText(formatBytes(wifiTotal));
                    mobileTotalView.setText(formatBytes(mobileTotal));
                    adapter = new UsageAdapter(this, rows);
                    listView.setAdapter(adapter);
                }
            }

            findViewById(R.id.deleteAllData).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        // Clearing every pending message ends TrafficRefresher's self-posting loop.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registration done in each onResume.
        this.unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    /**
     * Binds each rows map to a usage_adapter row view. It reads the same list reference the
     * activity passes in.
     */
    private class UsageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        Context context;
        ArrayList rows;
        /**
         * Captured once when the adapter is built, so the today highlight keeps that day even if
         * the screen stays open past midnight.
         */
        Calendar c;

        public UsageAdapter(Context _context, ArrayList<HashMap<String, String>> _rows) {
            context = _context;
            rows = _rows;
            c = Calendar.getInstance();
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View rowView;
            final UsageViewHolder holder;
            HashMap<String, String> sd = (HashMap<String, String>) rows.get(i);
            // A new row view caches its child views in a UsageViewHolder tag. A recycled view
            // reuses that tag, so the lookups run once per row view.
            if (view == null) {
                holder = new UsageViewHolder();
                rowView = inflater.inflate(R.layout.usage_adapter, viewGroup, false);
                holder.yearView = rowView.findViewById(R.id.year);
                holder.sideline = rowView.findViewById(R.id.sideline);
                holder.wifiView = rowView.findViewById(R.id.wifi);
                holder.mobileView = rowView.findViewById(R.id.data);
                holder.dayView = rowView.findViewById(R.id.day);
                holder.monthView = rowView.findViewById(R.id.month);
                holder.mobileIcon = rowView.findViewById(R.id.mobileImageView);
                holder.wifiIcon = rowView.findViewById(R.id.wifiImageView);
                rowView.setTag(holder);
            } else {
                rowView = view;
                holder = (UsageViewHolder) view.getTag();
            }

            holder.wifiView.setText(sd.get("Wifi"));
            holder.mobileView.setText(sd.get("ThreeG"));
            holder.dayView.setText(sd.get("Day"));
            holder.monthView.setText(sd.get("Month"));
            holder.yearView.setText(sd.get("Year"));
            // Compares the row's two-digit Day text with the day of month captured when the adapter
            // was built; month and year are not compared.
            if (sd.get("Day").equals(String.format("%02d", c.get(Calendar.DATE)))) {
                holder.sideline.setBackgroundResource(R.drawable.custum_adapter_line_pink);
            } else
                holder.sideline.setBackgroundResource(R.drawable.custum_adapter_line_gray);
            // A length over 4 marks traffic. "0.0B" (4 characters) keeps the outline icon, while
            // "12.5KB" (6) fills it. Pre-M values like "0MB" (3) stay outline and "250MB" (5)
            // fill.
            if (sd.get("Wifi").length() > 4)
                holder.wifiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi_fill));
            else
                holder.wifiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi));
            if (sd.get("ThreeG").length() > 4)
                holder.mobileIcon.setImageDrawable(getResources().getDrawable(R.drawable.mobile_data_fill));
            else
                holder.mobileIcon.setImageDrawable(getResources().getDrawable(R.drawable.mobile_data));
            return rowView;
        }

        private class UsageViewHolder {
            private TextView wifiView, mobileView, dayView, monthView, yearView;
            private ImageView mobileIcon, wifiIcon;
            private LinearLayout sideline;
        }
    }
}
