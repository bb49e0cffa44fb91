/*
 * Runs on the main thread through PrivacyLoader's post: it logs how many characters were collected
 * and sets the TextView to the trimmed text parsed as HTML.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.text.Html;
import android.util.Log;

class PrivacyTextSetter implements Runnable {
    final PrivacyLoader loader;

    PrivacyTextSetter(PrivacyLoader loader) {
        this.loader = loader;
    }

    public void run() {
        Log.i("lengthL", "run: asdaca" + this.loader.contentBuilder.length());
        this.loader.textView.setText(Html.fromHtml(this.loader.contentBuilder.toString().trim()));
    }
}
