/*
 * Shows one saved speed-test result. It reads the "resultId" string extra, parses it as an int and
 * asks SpeedTestDatabase for matching records. It then fills the date, time, speeds, ping,
 * location and connection icon from the first record's map. It also loads an interstitial and a
 * banner ad and attaches a click listener to each button, passing this activity to every listener.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.evvevo.parallel.inertnet.meter.speed.test.b.SpeedTestDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultDetails extends AppCompatActivity {
    InterstitialAd interstitialAd;
    ImageView connectionIcon;
    SpeedTestDatabase database;
    String resultId;
    TextView uploadView;
    TextView dateView;
    TextView timeView;
    TextView downloadView;
    TextView pingView;
    TextView locationView;
    ArrayList<HashMap<String,String>> results;

    /**
     * Each listener gets this activity so it can act on it, for example through
     * callSuperOnBackPressed.
     */
    private void setupClickListeners() {
        findViewById(R.id.back_button).setOnClickListener(new ResultDetailsClickListener(this));

        findViewById(R.id.result_delete).setOnClickListener(new DeleteEntryClickListener(this));

        findViewById(R.id.result_share).setOnClickListener(new ShareResultClickListener(this));


        findViewById(R.id.bottom_speed).setOnClickListener(new OpenMainClickListener(this));


        findViewById(R.id.bottom_result).setOnClickListener(new OpenResultsClickListener(this));


        findViewById(R.id.bottom_history).setOnClickListener(new OpenUsageClickListener(this));


        findViewById(R.id.bottom_settings).setOnClickListener(new OpenSettingsClickListener(this));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_details);
        this.dateView = findViewById(R.id.date);
        this.timeView = findViewById(R.id.time);
        this.uploadView = findViewById(R.id.uploadSpeed);
        this.downloadView = findViewById(R.id.downloadSpeed);
        this.pingView = findViewById(R.id.pingSpeed);
        this.locationView = findViewById(R.id.serverLocation);
        this.connectionIcon = findViewById(R.id.contype);



        // The caller must supply resultId as a decimal string; Integer.parseInt below throws for a
        // missing or non-numeric value.
        this.resultId = getIntent().getStringExtra("resultId");

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdDismissListener(this));

        this.database = new SpeedTestDatabase(getBaseContext());

        this.results = new ArrayList();

        // Only the first record is shown; a null or empty result leaves the text views as the
        // layout defines them.
        this.results = this.database.getResultRecordsById(Integer.parseInt(this.resultId));
        if (this.results != null && !this.results.isEmpty()) {
            HashMap<String,String> res = this.results.get(0);
            // The stored "Date" value must contain at least one space. With three or more tokens,
            // the second and third are joined by a space for the time view; with exactly two, only
            // the second is shown.
            String[] datetime = res.get("Date").split(" ");
            this.dateView.setText(datetime[0]);
            if (datetime.length > 2) {
                this.timeView.setText(String.format("%s%s", datetime[1] + " ", datetime[2]));
            } else {
                this.timeView.setText(datetime[1]);
            }
            // Stored values are shown with units appended without a space, for example "45.2"
            // becomes "45.2Mbps" and ping "20" becomes "20ms".
            this.downloadView.setText(String.format("%sMbps", res.get("Download")));
            this.uploadView.setText(String.format("%sMbps", res.get("Upload")));
            this.pingView.setText(String.format("%sms", res.get("Ping")));
            // The record must contain "type"; any value other than "wifi" shows the mobile-data
            // icon.
            if (res.get("type").equals("wifi")) {
                this.connectionIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi));
            } else {
                this.connectionIcon.setImageDrawable(getResources().getDrawable(R.drawable.mobile_data));
            }
            this.locationView.setText(res.get("Location"));
        }
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        setupClickListeners();
    }

    /**
     * Lets helper listeners reach the default back handling, since super cannot be called from
     * another class.
     */
    void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
