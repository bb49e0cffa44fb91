/*
 * Reads the privacy.txt asset line by line into the shared StringBuilder, then posts a
 * PrivacyTextSetter to the activity's main looper to show it. Line breaks are dropped while
 * appending. An IOException is only printed, and whatever was read is still posted. Because the
 * view is touched only by the posted task, run does not itself need to run on the UI thread.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.os.Handler;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class PrivacyLoader implements Runnable {
    final SettingActivity activity;
    final StringBuilder contentBuilder;

    final TextView textView;


    PrivacyLoader(SettingActivity activity, StringBuilder contentBuilder,   TextView textView) {
        this.activity = activity;
        this.contentBuilder = contentBuilder;
        this.textView = textView;
    }

    public void run() {
        try {
            BufferedReader bReader = new BufferedReader(new InputStreamReader(this.activity.getAssets().open("privacy.txt")));
            while (true) {
                String sCurrentLine = bReader.readLine();
                if (sCurrentLine == null) {
                    break;
                }
                this.contentBuilder.append(sCurrentLine);
            }
            bReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new Handler(this.activity.getMainLooper()).post( new PrivacyTextSetter(this));
    }
}
