/*
 * Runs on the main thread and puts the loaded policy, trimmed and rendered from HTML, into
 * infoText.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.text.Html;

class PolicyTextUpdateTask implements Runnable {
    final PolicyLoadTask task;

    PolicyTextUpdateTask(PolicyLoadTask policyLoadTask) {
        task = policyLoadTask;
    }

    @Override
    public void run() {
        task.activity.infoText.setText(Html.fromHtml(task.activity.policyText.toString().trim()));
    }
}
