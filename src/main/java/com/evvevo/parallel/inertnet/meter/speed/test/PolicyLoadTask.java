/*
 * Reads the bundled privacy.txt asset on a background thread into the activity's policyText, then
 * posts a PolicyTextUpdateTask to the main looper so the view is only touched on the UI thread.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class PolicyLoadTask implements Runnable {
    final UserConsentActivity activity;

    PolicyLoadTask(UserConsentActivity userConsentActivity) {
        activity = userConsentActivity;
    }

    @Override
    public void run() {
        try {
            activity.policyReader = new BufferedReader(new InputStreamReader(this.activity.getAssets().open("privacy.txt")));
            while (true) {
                String readLine = activity.policyReader.readLine();
                if (readLine != null) {
                    // readLine drops line terminators, so lines are joined with no separator
                    // before the text is parsed as HTML.
                    this.activity.policyText.append(readLine);
                } else {
                     activity.policyReader.close();
                    new Handler(this.activity.getMainLooper()).post(new PolicyTextUpdateTask(this));
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException; the update is still posted, so the view shows
        // whatever was read, possibly nothing.
        new Handler(this.activity.getMainLooper()).post(new PolicyTextUpdateTask(this));
    }
}
