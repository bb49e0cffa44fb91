/*
 * Settings screen with a notification switch, links for sharing, rating, liking, the privacy
 * policy and more apps, and a bottom bar to the other screens. onCreate sets the switch from
 * whether NotiicationService is running, loads banner-style ads through AdManager and an
 * interstitial, then routes every button to onClick. onClick builds at most one Intent and starts
 * it after its switch; the rating and privacy actions open dialogs instead.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvevo.parallel.inertnet.meter.speed.test.lokuDataUsage.Usage;
import com.evvevo.parallel.inertnet.meter.speed.test.b.AdManager;
import com.suke.widget.SwitchButton;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        SwitchButton switchButton = findViewById(R.id.switch_notification);
        // Starts checked only when a running service matches NotiicationService. Later changes go
        // to NotificationSwitchListener.
        switchButton.setChecked(isServiceRunning(NotiicationService.class));
        switchButton.setOnCheckedChangeListener(new NotificationSwitchListener(this));

        AdManager adManager = new AdManager();
        adManager.loadAd(this,true,false);
        adManager.loadAd(this,false,true);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new SettingsAdListener(this));

        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.rateUs).setOnClickListener(this);
        findViewById(R.id.likeUs).setOnClickListener(this);
        findViewById(R.id.privacyPolicy).setOnClickListener(this);

        //Bottom Navigation
        findViewById(R.id.bottom_speed).setOnClickListener(this);
        findViewById(R.id.bottom_result).setOnClickListener(this);
        findViewById(R.id.bottom_history).setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.moreApps).setOnClickListener(this);
    }

    /**
     * Scans the services ActivityManager reports as running for one whose class name equals
     * serviceClass's full name. An empty list returns false, and so does any exception, which is
     * only logged.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Stays null for actions that finish on their own: back, rating, privacy, a market link
        // that opened, more apps, and a shown interstitial. Otherwise it is started after the
        // switch.
        Intent i = null;
        switch (v.getId()){

            //Main action Bar
            case R.id.back_button:
                super.onBackPressed();
                break;

            case R.id.share:
                // The share text carries a store-listing link built from this app's package name.
                // The chooser lets the user pick the target app.
                String shareBody = "Download this Application from https://play.google.com/store/apps/details?id="+getPackageName();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                i = Intent.createChooser(sharingIntent, "Share");
                break;

            case R.id.rateUs:
                showRatingDialog();
                break;

            case R.id.likeUs:
                try {
                    // Tries the market: scheme first. If no app handles it, the web store page is
                    // put in i instead and started after the switch.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                } catch (ActivityNotFoundException anfe) {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/details?id="+getPackageName()));
                }
                break;

            case R.id.privacyPolicy:
                showPrivacyDialog();
                break;
            case R.id.moreApps:
                try {
                    // A failure to open the page is only logged; nothing is started in its place.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            //Bottom Navigation
            case R.id.bottom_history:
                // When the interstitial is loaded, it is shown and Usage is not
                // started from here.
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else{
                    i = new Intent(SettingActivity.this, Usage.class);
                }
                break;
            case R.id.bottom_result:
                i = new Intent(SettingActivity.this, Results.class);
                break;
            case R.id.bottom_speed:
                i = new Intent(SettingActivity.this, Loku_MainActivity.class);
                break;
        }
        if(i!=null){
            startActivity(i);
        }
    }

    /**
     * Builds the privacy dialog from privacy_dialog_laout. It starts PrivacyLoader on a new thread
     * with an empty StringBuilder and the text view, so the dialog appears without waiting for
     * that work.
     */
    private void showPrivacyDialog(){

        AlertDialog.Builder privacyDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater privacyDialogInflater = getLayoutInflater();
        View dialogView = privacyDialogInflater.inflate(R.layout.privacy_dialog_laout,null);
        privacyDialogBuilder.setView(dialogView);
        AlertDialog privacyDialog = null;
        TextView privacyTextView = dialogView.findViewById(R.id.privacyData);
        StringBuilder text = new StringBuilder();
        Thread thread = new Thread(new PrivacyLoader(this,text,privacyTextView));
        thread.start();
        try {
            privacyDialog = privacyDialogBuilder.create();
            // A transparent window background lets the layout's own background shape show.
            privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }catch (Exception e){
            e.printStackTrace();
        }
        TextView buttonOk = dialogView.findViewById(R.id.privacyButton);

        // A dialog just created here is not yet showing, so this call normally reaches show().
        if (privacyDialog!=null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
        else {
            privacyDialog.show();
        }
        buttonOk.setOnClickListener(new AlertDismissListener(this,privacyDialog));
    }

    /**
     * Shows a title-less rating dialog on a transparent window. The cross button and any rating
     * change both receive the dialog itself.
     */
    private void showRatingDialog(){
        Dialog rateDialog = new Dialog(SettingActivity.this);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.setContentView(R.layout.dialog_ratting);
        RatingBar ratingBar = rateDialog.findViewById(R.id.ratingBar);
        ImageView cancelButton = rateDialog.findViewById(R.id.btn_cross);
        cancelButton.setOnClickListener(new DialogDismissListener(this,rateDialog));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this,rateDialog));
        rateDialog.show();
    }
}
