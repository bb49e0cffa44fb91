/*
 * Builds a plain-text message from the date, time, upload, download and ping labels shown on the
 * details screen. It then opens the system chooser so the user picks an app to send it with.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;
import android.view.View;

class ShareResultClickListener implements View.OnClickListener {
        final ResultDetails details;

        ShareResultClickListener(ResultDetails details) {
            this.details = details;
        }

        @Override
        public void onClick(View view) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            // Values are read from the views at click time, so the message matches what is on
            // screen; a fixed invitation line is appended at the end.
            share.putExtra(Intent.EXTRA_TEXT, "Hey buddy.. check my speed test results \n Date :" + details.dateView.getText() + "\n Time :" + details.timeView.getText() + "\n Upload speed :" + details.uploadView.getText() + "\n Download speed :" + details.downloadView.getText()
                    + "\n Ping :" + details.pingView.getText() + "  Get yours at https://play.google.com/store/apps/details?id=com.evvevo.parallel.inertnet.meter.speed.test");
            // createChooser shows the picker every time, even when a default app is set for
            // ACTION_SEND.
            details.startActivity(Intent.createChooser(share, "Share via"));

        }
    }
