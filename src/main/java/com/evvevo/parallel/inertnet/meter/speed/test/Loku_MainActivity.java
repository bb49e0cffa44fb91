/*
 * Runs a speed test as soon as the screen opens. onCreate wires the views, ads and a "testSpeed"
 * broadcast receiver, then, if the network is connected, calls startTest. startTest reads three
 * JSON assets, builds a fresh SpeedTestClient and asks it to pick a server through a
 * MainActivityResultRelay. populateServers hands the first usable server to showServer, which
 * starts the test with a SpeedTestListener. The tester is static, so it outlives one activity
 * instance; onDestroy aborts it. formatSpeed and speedToAngle turn Mbps values into the meter text
 * and a gauge angle.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvevo.parallel.inertnet.meter.speed.test.core.SpeedTestClient;
import com.evvevo.parallel.inertnet.meter.speed.test.core.server.Server;
import com.evvevo.parallel.inertnet.meter.speed.test.core.config.SpeedConfig;
import com.evvevo.parallel.inertnet.meter.speed.test.core.config.TelemetryConfig;
import com.evvevo.parallel.inertnet.meter.speed.test.b.SpeedTestDatabase;
import com.evvevo.parallel.inertnet.meter.speed.test.b.NetworkChecker;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Loku_MainActivity extends AppCompatActivity {

    /**
     * Loaded in onCreate and shown by showUsage only when loading has finished.
     */
    InterstitialAd interstitialAd;

    // Variable declarationss
    Button testAgainButton;
    AVLoadingIndicatorView animationLoader;
    AVLoadingIndicatorView uploadLoader;
    ImageView uploadImage;
    ImageView downloadImage;
    ImageView pingImage;
    ImageView locationImage;

    ImageView barImage;

    /**
     * Created and started in onCreate together with showing the server loader.
     */
    TestThread testThread = null;
    boolean isRunning = false;
    SpeedTestDatabase database;
    AVLoadingIndicatorView serverLoader;
    NotificationReceiver receiver;
    private boolean hasServers = false;
    RotateAnimation rotateAnimation;
    /**
     * Static, so it is shared by every instance of this activity; startTest aborts any earlier
     * client before replacing it, and sets it to null when setup fails.
     */
    static SpeedTestClient speedTester = null;
    static int testStage = 0;
    static int testIndex = 0;
    HashSet<String> selectedItems;
    private int lastState = -1;
    private boolean isDone = false;

    ArcProgress speedGauge;
    int maxGaugeValue = 300;


    /**
     * Each one-element array is passed to SpeedTestListener, so the listener and this method hold
     * the same array objects.
     */
    private void showServer(Server server) {
        final String[] downloadValues = new String[1];
        final String[] uploadValues = new String[1];
        final String[] pingValues = new String[1];
        // The server is set before start so the test runs against it; the meter is reset to
        // formatSpeed(0.0), for example "0.00", and the server spinner is hidden because selection
        // is done.
        speedTester.setSelectedServer(server);
        ((TextView) findViewById(R.id.serverName)).setText(server.getName());
        ((TextView) findViewById(R.id.text_in_meter)).setText(formatSpeed(0.0));
        serverLoader.smoothToHide();
        ((TextView) findViewById(R.id.ipInfo)).setText("");
        speedTester.start(new SpeedTestListener(this,downloadValues,uploadValues,pingValues));
    }

    /**
     * Keeps only servers whose ping is not -1, in list order, and tests against the first of them.
     * If none is left, it calls startTest again, which reloads the assets and repeats server
     * selection.
     */
    void populateServers(Server server, Server[] serverList) {
        hasServers = true;
        ArrayList<Server> dlOnlyServers = new ArrayList<>();
        for (Server s : serverList)
            // filter out the servers that don't have download tests
            if (s.getPing() != -1)
                dlOnlyServers.add(s);
        ArrayList<String> svrList = new ArrayList<>();
        // this is inefficient, but add the server name for each server to the array
        for (Server s : dlOnlyServers)
            svrList.add(s.getName());
        // the layout for the list items is a built-in resource, so use that
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, svrList.toArray(new String[0]));
        // this resource ID is also a built-in
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The first kept server wins, not the fastest: for pings [-1, 35, 20] the server with ping
        // 35 is used.
        if (dlOnlyServers.size() > 0)
            showServer(dlOnlyServers.get(0));
        else
            startTest();

    }

    /**
     * Decimal places fall as the speed rises: 3.456 gives "3.46", 45.67 gives "45.7" and 123.6
     * gives "124". The first locale of the configuration sets the decimal separator, so a comma
     * locale shows "3,46".
     */
    String formatSpeed(double speed) {
        Locale locale;
        // On API 24 and above the locale comes from the locale list; older versions read the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        }else {
            locale = getResources().getConfiguration().locale;
        }
        if (speed < 10)
            return String.format(locale,"%.2f", speed);
        if (speed < 100)
            return String.format(locale,"%.1f", speed);
        return Math.round(speed) + "";
    }

    /**
     * Joins all lines of an asset with no separator, so line breaks are dropped. An EOFException
     * ends reading and returns what was read so far; any other IOException reaches the caller. The
     * reader is closed in every case.
     */
    private String readAsset(String filename) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(filename)));
        String ret = "";
        try {
            for (String ln; (ln = reader.readLine()) != null; )
                ret += ln;
        } catch (EOFException ignored) {
        } finally {
            reader.close();
        }
        return ret;
    }

    /**
     * Steps run in a fixed order: speed config, telemetry config, then server list, then the
     * client is built and configured. Any Throwable at any step, including an empty server list,
     * nulls the client, shows a toast and returns. So selectServer is reached only with a fully
     * configured client.
     */
    final void startTest() {
        String configFile, serverListFile, configTelemetry;
        SpeedConfig speedConf;
        TelemetryConfig telConf;
        Server[] serverList;
        try {
            configFile = readAsset("SpeedtestConfig.json");
            JSONObject speedObject = new JSONObject(configFile);
            speedConf = new SpeedConfig(speedObject);

            configTelemetry = readAsset("TelemetryConfig.json");
            JSONObject telemetryObject = new JSONObject(configTelemetry);
            telConf = new TelemetryConfig(telemetryObject);

            serverListFile = readAsset("ServerList.json");
            JSONArray obj = new JSONArray(serverListFile);
            // An empty server array is turned into an exception so that it takes the same
            // toast-and-return path as a parse error.
            if (obj.length() == 0)
                throw new Exception("No test points");

            ArrayList<Server> serverListArr = new ArrayList<>();
            for (int i = 0; i < obj.length(); i++)
                serverListArr.add(new Server(obj.getJSONObject(i)));
            serverList = serverListArr.toArray(new Server[0]);

            // A failing abort of the old client is ignored so that it cannot block building the
            // new one.
            if (speedTester != null)
                try { speedTester.abort(); } catch (Throwable ignored) { }
            speedTester = new SpeedTestClient();

            speedTester.setSpeedConfig(speedConf);
            speedTester.setTelemetryConfig(telConf);
            speedTester.setServers(serverList);
            // Validation runs after the config has been handed to the client; a failure still
            // lands in the catch below and discards the client.
            speedConf.validate();
        } catch (Throwable err) {
            speedTester = null;
            Toast.makeText(this,"Action failed please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // Called outside the try, so exceptions thrown from server selection are not turned into
        // the toast.
        speedTester.selectServer(new MainActivityResultRelay(this));
    }

    // maps a speed in Mbps to a gauge angle
    public int speedToAngle(double speed){
        // A piecewise scale that turns fewer degrees per Mbps as speed rises. For example, 0.5
        // gives 15, 5 gives 60, 20 gives 120, 40 gives 165, 75 gives 210 and 100 or more gives 240.
        if(speed <= 1){
            //change angle by 30 degrees for each 1mbps
            return (int) (speed*30);
        }
        else if(speed <= 10){
            //change angle by 6 degrees for each 1mbps
            return 30 + ((int) (speed * 6));
        }
        else if(speed <= 30){
            //change angle by 3 degrees for each 1mbps
            return 90 + ((int) ((speed-10)*3));
        }
        else if(speed <= 50){
            //change angle by 1.5 degrees for each 1mbps
            return 150 + ((int) ((speed-30)*1.5));
        }
        else if(speed <= 100){
            //change angle by 1.2 degrees for each 1mbps
            return 180 + ((int) ((speed-50)*1.2));
        }
        else {
            // the scale ends at 100 Mbps, so faster speeds keep the needle at its end
            return 240;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // View variable assignments

        testAgainButton = findViewById(R.id.test_again);
        animationLoader = findViewById(R.id.animation);
        serverLoader = findViewById(R.id.serverAnimation);

        uploadLoader = findViewById(R.id.uploadAnimation);

        uploadImage = findViewById(R.id.uploadImageView);
        downloadImage = findViewById(R.id.downloadImageView);
        pingImage = findViewById(R.id.pingImageView);
        locationImage = findViewById(R.id.locationImageView);

        // Both spinners start hidden; the server spinner is shown again just below when the test
        // thread starts.
        serverLoader.smoothToHide();
        uploadLoader.smoothToHide();
        //Initialize variables

        speedGauge = findViewById(R.id.imageView);

        barImage = findViewById(R.id.barImageView);
        database = new SpeedTestDatabase(this.getBaseContext());
        receiver = new NotificationReceiver();
        // Matches the action of the notification's "testSpeed" button sent by NotiicationService;
        // the receiver is unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter("testSpeed"));

        // admob interstitial ad for home screen
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new UsageAdListener(this));


        selectedItems = new HashSet<>();

        // Testagain button Action

        testAgainButton.setVisibility(View.GONE);
        // The button starts hidden here and again in the try below.
        testAgainButton.setOnClickListener(new ConnectClickListener(this));


        if(testThread == null){
            testThread = new TestThread();
            serverLoader.smoothToShow();
            testThread.start();

        }

        // When offline, only a toast is shown: no test starts, and the test-again button stays
        // hidden.
        try{
            testAgainButton.setVisibility(View.GONE);

            //First we check if we are connected to the internet
            NetworkChecker internetChecker = new NetworkChecker();
            boolean isConnected = internetChecker.isNetworkConnected(getApplicationContext());

            if(isConnected){
                startTest();
            }else{
                Toast.makeText(getApplicationContext(),"No internet connetion",Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The abort is wrapped in catch Throwable because speedTester is null after a failed setup.
     * Unregistering can throw if the receiver is not registered, and that is only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // this stops the test if needed
        try { speedTester.abort(); } catch (Throwable ignored) { }
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    
    public void showResults(View view){
        Intent intent = new Intent(this, Results.class);
        startActivity(intent);
    }
    public void showSettings(View view){
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }
    /**
     * A loaded ad is shown in place of opening Usage here; only when no ad is ready is Usage
     * opened directly.
     */
    public void showUsage(View view){
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(this, Usage.class);
            startActivity(intent);
        }
    }
}
