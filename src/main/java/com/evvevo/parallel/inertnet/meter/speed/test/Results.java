/*
 * Shows stored speed-test results in a list and lets the user pick one column to emphasise.
 * onCreate reads the records from SpeedTestDatabase as maps of strings, hands them to
 * ResultsAdapter, shows the stored count, wires the bottom-bar and column-header listeners and
 * loads an interstitial ad. The field selectedTab is shared state: getView reads it to choose
 * icons and text colours, and updateLineVisibility reads it to underline one header (0 type, 1
 * time, 2 download, 3 upload, 4 ping). Three comparators order row maps by a single key, as dates,
 * as numbers or as plain strings.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Context;
import android.os.Bundle;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvevo.parallel.inertnet.meter.speed.test.b.SpeedTestDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class Results extends AppCompatActivity {
    String selectedKey = null;
    /**
     * Index of the emphasised column, 0 to 4 as matched in updateLineVisibility. It starts at 0,
     * so the type header is underlined and filled icons are drawn until something changes it.
     */
    int selectedTab =0 ;

    SpeedTestDatabase resultsStore;

    View typeLine,timeLine,downloadLine,uploadLine,pingLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        resultsStore  = new SpeedTestDatabase(getBaseContext());
        resultsList = findViewById(R.id.listViewResults);
        resultsCountView = findViewById(R.id.resultsCount);
        typeLine = findViewById(R.id.lineViewType);
        timeLine = findViewById(R.id.lineViewTime);
        downloadLine = findViewById(R.id.lineViewDownload);
        uploadLine = findViewById(R.id.lineViewUpload);
        pingLine = findViewById(R.id.lineViewPing);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new ResultsAdListener(this));

        results= new ArrayList<>();
        results = resultsStore.getResultRecords();

        // The adapter is attached only when there is at least one record. With none, the list
        // stays empty, and onResume skips its refresh because adapter is still null.
        if(results!=null && !results.isEmpty()) {
            adapter = new ResultsAdapter(Results.this, results);
            resultsList.setAdapter(adapter);
        }
        resultsList.setOnItemClickListener(new ResultItemClickListener(this));
        // The heading uses the database's own count, not the list size. For example, a count of 7
        // gives "7 RESULTS".
        String resultsText = String.format("%s RESULTS",String.valueOf(resultsStore.getResultCount()));
        resultsCountView.setText(resultsText);
        setClickListeners();
        // Runs after the header lines are found, so the underline matches the starting
        // selectedTab.
        updateLineVisibility();
    }

    private void setClickListeners(){
        LinearLayout speedTab = findViewById(R.id.bottom_speed);
        speedTab.setOnClickListener(new SpeedTabClickListener(this));

        LinearLayout historyTab= findViewById(R.id.bottom_history);
        historyTab.setOnClickListener(new HistoryTabClickListener(this));

        LinearLayout settingTab= findViewById(R.id.bottom_settings);
        settingTab.setOnClickListener(new SettingsTabClickListener(this));
        //Sort buttons
        LinearLayout typeView = findViewById(R.id.network_type);
        typeView.setOnClickListener(new NetworkTypeClickListener(this));

        LinearLayout timeView = findViewById(R.id.time);
        timeView.setOnClickListener(new TimeClickListener(this));

        LinearLayout downloadTextView = findViewById(R.id.download_speed);
        downloadTextView.setOnClickListener(new DownloadSpeedClickListener(this));

        LinearLayout uploadTextView = findViewById(R.id.upload_speed);
        uploadTextView.setOnClickListener(new UploadSpeedClickListener(this));

        LinearLayout pingTextView = findViewById(R.id.ping_speed);
        pingTextView.setOnClickListener(new SortByPingClickListener(this));
    }

    /**
     * Raw list of row maps. The adapter keeps this same list object, so changes made to it in
     * place show after notifyDataSetChanged.
     */
    ArrayList results;

    ListView resultsList;

    TextView resultsCountView;

    ResultsAdapter adapter;

    InterstitialAd interstitialAd;

    @Override
    protected void onResume() {

        // Skipped when onCreate attached no adapter. Invalidating the views redraws the visible
        // rows, so icon and colour choices that depend on selectedTab are applied again.
        if(resultsList!=null && adapter!=null){
            resultsList.invalidateViews();
            adapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    /**
     * Compares two rows by a date string in the form "yyyy/MM/dd hh:mm a". This is a 12-hour clock
     * with an AM/PM marker, so only the marker separates two times with the same hh:mm.
     */
    class DateComparator implements Comparator<Map<String, String>> {
        private final String key;

        DateComparator(String key) {
            this.key = key;
        }

        public int compare(Map<String, String> first, Map<String, String> second) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm a");
            try {
                // When both values parse, the two Date objects decide the order directly.
                return (sdf.parse(first.get(key)))
                        .compareTo(sdf.parse(second.get(key)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Reached when either value fails to parse: such values sort before every date and
            // tie with each other, so the order is the same whichever argument comes first.
            return Boolean.compare(parses(sdf, first), parses(sdf, second));
        }

        /**
         * True when the row's value parses in the given pattern; the parsed Date itself is thrown
         * away.
         */
        private boolean parses(SimpleDateFormat sdf, Map<String, String> row) {
            try {
                sdf.parse(row.get(key));
                return true;
            } catch (ParseException e) {
                return false;
            }
        }
    }

    /**
     * Orders rows numerically, so "9.5" sorts before "12.0". Both values must be numeric strings,
     * since Double.valueOf throws NumberFormatException otherwise and NullPointerException on
     * null.
     */
    class DoubleComparator implements Comparator<Map<String, String>> {
        private final String key;

        DoubleComparator(String key) {
            this.key = key;
        }

        public int compare(Map<String, String> first, Map<String, String> second) {
            return Double.valueOf(first.get(key))
                    .compareTo(Double.valueOf(second.get(key)));
        }
    }

    /**
     * Plain string order: "12.0" sorts before "9.5" because '1' comes before '9'. A missing value
     * on the first row throws NullPointerException.
     */
    class KeyComparator implements Comparator<Map<String, String>> {
        private final String key;

        KeyComparator(String key) {
            this.key = key;
        }

        public int compare(Map<String, String> first, Map<String, String> second) {
            return first.get(key).compareTo(second.get(key));
        }
    }

    /**
     * Only asks for confirmation. The positive button hands off to DeleteAllConfirmListener and
     * the negative button to DismissDialogListener; nothing is deleted here.
     */
    public void deleteAllResults(View v){
        AlertDialog.Builder confirmDeleteAll = new AlertDialog.Builder(this);
        confirmDeleteAll.setTitle("Delete All entries");
        confirmDeleteAll.setMessage("Are you sure you want to delete all the entries?");
        confirmDeleteAll.setPositiveButton(android.R.string.yes, new DeleteAllConfirmListener(this));
        confirmDeleteAll.setNegativeButton(android.R.string.no,new DismissDialogListener(this));
        confirmDeleteAll.show();

    }

    /**
     * Caches a row's child views. It is stored as the row view's tag, so a recycled row skips the
     * findViewById lookups.
     */
    private class ResultViewHolder {

        private TextView idView;
        private TextView dateView;
        private TextView downloadView;
        private TextView uploadView;
        private TextView pingView;
        private ImageView typeIcon;
        private TextView timeView;
    }

    class ResultsAdapter extends BaseAdapter {
         Context context;
         /**
          * The same list object passed to the constructor, not a copy. getView casts each element
          * to HashMap<String, String>.
          */
         ArrayList items ;
        private LayoutInflater inflater;

        public ResultsAdapter(Context context,
                               ArrayList<HashMap<String, String>> items) {
            this.context = context;
            this.items = items;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ResultViewHolder holder;
            HashMap<String, String> row = (HashMap<String, String>)items.get(position);
            // A null convertView means there is no row to recycle, so a new one is inflated and
            // its holder is built once. Otherwise the holder saved in the tag is reused.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.results_adapter, parent, false);
                holder = new ResultViewHolder();
                holder.typeIcon = convertView.findViewById(R.id.contype);
                holder.dateView = convertView.findViewById(R.id.date);
                holder.timeView = convertView.findViewById(R.id.time);
                holder.downloadView = convertView.findViewById(R.id.downloadSpeed);
                holder.uploadView = convertView.findViewById(R.id.uploadSpeed);
                holder.pingView = convertView.findViewById(R.id.pingSpeed);
                holder.idView = convertView.findViewById(R.id.result_ID);
                convertView.setTag(holder);
            } else {
                holder = (ResultViewHolder) convertView.getTag();
            }
            String conType = row.get("type");
            // Any type other than "wifi" gets the mobile-data icon. The filled variant is used
            // only while selectedTab is 0, the type column.
            if(conType.equals("wifi")){
                if(selectedTab==0){
                    holder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi_fill));
                }
                else{
                    holder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi));
                }

            }
            else{
                if(selectedTab==0){
                    holder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.mobile_data_fill));
                }
                else{
                    holder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.mobile_data));
                }

            }
            try{
                String allText = row.get("Date");
                String strDate = null;
                String strTime = null;
                // Splits the stored date string on spaces. "yyyy/MM/dd hh:mm a" gives three parts,
                // so the time shows as parts 1 and 2 joined by a space, such as "05:06 PM"; with
                // two parts the time is parts[1] alone. Any exception here, such as a missing
                // value or a string with no space, is only logged, and the rest of the row is
                // still filled.
                String[] parts = allText.split(" ");
                strDate = parts[0];
                holder.dateView.setText(strDate);
                if(parts.length>2){
                    strTime = parts[1]+" ";
                    holder.timeView.setText(String.format("%s%s",strTime,parts[2]));
                }
                else{
                    strTime = parts[1];
                    holder.timeView.setText(strTime);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // Colours the column that matches selectedTab with the primary colour and the others
            // gray: 1 date, 2 download, 3 upload, 4 ping. With 0 all four are gray. Each case sets
            // all four colours, so a recycled row never keeps its previous highlight.
            switch (selectedTab){
                case 1:
                    holder.dateView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    holder.downloadView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.uploadView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.pingView.setTextColor(getResources().getColor(R.color.colorGray));
                    break;
                case 2:
                    holder.dateView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.downloadView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    holder.uploadView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.pingView.setTextColor(getResources().getColor(R.color.colorGray));

                    break;
                case 3:
                    holder.dateView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.downloadView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.uploadView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    holder.pingView.setTextColor(getResources().getColor(R.color.colorGray));
                    break;

                case 4:
                    holder.dateView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.downloadView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.uploadView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.pingView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case 0:
                    holder.dateView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.downloadView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.uploadView.setTextColor(getResources().getColor(R.color.colorGray));
                    holder.pingView.setTextColor(getResources().getColor(R.color.colorGray));
                    break;
            }
            // These values are shown exactly as stored, with no unit or number formatting added.
            holder.downloadView.setText(row.get("Download"));
            holder.uploadView.setText(row.get("Upload"));
            holder.pingView.setText(row.get("Ping"));
            holder.idView.setText(row.get("ID"));
            return convertView;


        }

    }

    /**
     * Underlines the header for selectedTab. Cases 0 to 3 break out to the last line, which hides
     * the ping line; case 4 shows it and returns early; any other value returns without changing
     * any line. For example, tab 2 shows the download line and hides type, time, upload and ping.
     */
    void updateLineVisibility(){
        switch (selectedTab){
            case 0:
                typeLine.setVisibility(View.VISIBLE);
                timeLine.setVisibility(View.INVISIBLE);
                downloadLine.setVisibility(View.INVISIBLE);
                uploadLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                typeLine.setVisibility(View.INVISIBLE);
                timeLine.setVisibility(View.VISIBLE);
                downloadLine.setVisibility(View.INVISIBLE);
                uploadLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                typeLine.setVisibility(View.INVISIBLE);
                timeLine.setVisibility(View.INVISIBLE);
                downloadLine.setVisibility(View.VISIBLE);
                uploadLine.setVisibility(View.INVISIBLE);
                break;
            case 3:
                typeLine.setVisibility(View.INVISIBLE);
                timeLine.setVisibility(View.INVISIBLE);
                downloadLine.setVisibility(View.INVISIBLE);
                uploadLine.setVisibility(View.VISIBLE);
                break;
            case 4:
                typeLine.setVisibility(View.INVISIBLE);
                timeLine.setVisibility(View.INVISIBLE);
                downloadLine.setVisibility(View.INVISIBLE);
                uploadLine.setVisibility(View.INVISIBLE);
                pingLine.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        // Reached only from cases 0 to 3.
        pingLine.setVisibility(View.INVISIBLE);
    }
}
