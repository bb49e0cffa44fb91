/*
 * Forwards taps on the consent start button to getStartedClicked, which proceeds only once the
 * policy is accepted.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.View;

class PolicyButtonClickListener implements View.OnClickListener{
    final UserConsentActivity activity;

    PolicyButtonClickListener(UserConsentActivity userConsentActivity) {
        activity = userConsentActivity;
    }

    @Override
    public void onClick(View view) {
        activity.getStartedClicked(view);
    }

}
