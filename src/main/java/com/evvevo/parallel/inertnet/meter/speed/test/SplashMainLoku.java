/*
 * Splash screen that starts loading an interstitial, draws its background and logo with Glide, and
 * posts SplashRedirectTask to run after delayMillis. SplashAdListener moves on to StartActivity
 * when the ad closes. Back and onDestroy both cancel these paths by removing the pending runnable
 * and detaching the ad listener.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashMainLoku extends AppCompatActivity {

    InterstitialAd interstitialAd;

    int delayMillis = 0;

    ImageView mainImage , logoImage;

    private void loadInterstitialAd(){

        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

        // The ad listener is detached here only when a handler exists, which is once onCreate has
        // posted the task.
        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
            if (interstitialAd != null) {

                interstitialAd.setAdListener(null);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvty_splsh);

        // Six seconds pass before the redirect task runs.
        delayMillis = 6000;

        interstitialAd = new InterstitialAd(SplashMainLoku.this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        loadInterstitialAd();

        mainImage = findViewById(R.id.img_main);
        logoImage = findViewById(R.id.img_logo);

        Glide.with(this)
                .load(getResources()
                        .getDrawable(
                                R.drawable.splash_back)).into(mainImage);
        Glide.with(this)
                .load(getResources()
                        .getDrawable(
                                R.drawable.splash_icon)).into(logoImage);

        // Attached after loadAd was called. Its onAdClosed reacts only to an ad that was actually
        // shown and then closed.
        interstitialAd.setAdListener(new SplashAdListener(this));

        handler = new Handler();
        navigateRunnable = new SplashRedirectTask(this);
        handler.postDelayed(navigateRunnable, delayMillis);
    }

    Handler handler;
    Runnable navigateRunnable;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the redirect and detaching the listener stop either one from starting
        // StartActivity from a destroyed splash.
        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
        }
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
        }
    }
}
