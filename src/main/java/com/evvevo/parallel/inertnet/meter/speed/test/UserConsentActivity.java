/*
 * Shows the privacy policy on first launch and requires consent before moving on to
 * SplashMainLoku. The policy text loads from an asset on a background thread. Scrolling to its end
 * checks the consent box, and the checkbox listener keeps policyAccepted and the button style in
 * sync. Accepting stores firstTimeInside as false, so later launches go straight to the splash.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;

public class UserConsentActivity extends Activity {


    /**
     * Written by ConsentCheckListener and read by getStartedClicked.
     */
    boolean policyAccepted = false;
    /**
     * Filled by PolicyLoadTask on its own thread; the main thread reads it only after that task
     * posts its update.
     */
    StringBuilder policyText = new StringBuilder();
    BufferedReader policyReader = null;
    TextView infoText,startButton;
    ScrollView scrollView;
    CheckBox consentCheckBox;
    private SharedPreferences prefs;

    /**
     * Returns false when the connectivity service or the active network info is missing, or when
     * the network is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = null;
        if (cm != null) {
            ni = cm.getActiveNetworkInfo();
        }
        if (ni == null || !ni.isConnected()) {
            return false;
        } else {
            return true;
        }
    }

    public void getStartedClicked(View v){

        if (policyAccepted){

            // apply() writes asynchronously; once stored, the flag makes onCreate skip this screen
            // on later launches.
            prefs.edit().putBoolean("firstTimeInside", false).apply();
            startActivity(new Intent(this,SplashMainLoku.class));
            finish();
        }
        else
            Toast.makeText(getApplicationContext(),"Please accept policy first", Toast.LENGTH_SHORT).show();

    }

    public void linkPolicyClicked(View v){

        if (isNetworkAvailable()) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_lin)));
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else
            Toast.makeText(getApplicationContext(),"No internet",Toast.LENGTH_SHORT).show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);

        // The default of true means a missing key counts as a first launch.
        if (!prefs.getBoolean("firstTimeInside", true)) {
            Intent intent = new Intent(UserConsentActivity.this,SplashMainLoku.class);
            startActivity(intent);
            // finish() only marks the activity to close, so the setup below still runs in this
            // case.
            finish();
        }

        setContentView(R.layout.new_activity_user_consent);

        scrollView = findViewById(R.id.scrollEnding);
        startButton = findViewById(R.id.buttonClickedStart);
        startButton.setOnClickListener(new PolicyButtonClickListener(this));

        infoText = findViewById(R.id.tv_info);

        // infoText is assigned above because the update posted by this thread writes into it.
        new Thread(new PolicyLoadTask(this)).start();

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollCompleteListener(this));

        consentCheckBox = findViewById(R.id.checkboxConsent);
        consentCheckBox.setOnCheckedChangeListener(new ConsentCheckListener(this));
    }

}
