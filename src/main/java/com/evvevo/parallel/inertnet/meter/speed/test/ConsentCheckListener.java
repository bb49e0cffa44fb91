/*
 * Keeps the consent activity's policyAccepted flag in step with the checkbox and restyles the
 * start button: a filled background with white text when accepted, a plain background with
 * primary-coloured text otherwise.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.widget.CompoundButton;

class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener{
    final UserConsentActivity activity;

    ConsentCheckListener(UserConsentActivity userConsentActivity) {
        activity = userConsentActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // getStartedClicked reads this flag; it also changes when ScrollCompleteListener checks
        // the box, since setChecked fires this listener.
        activity.policyAccepted = isChecked;
        int textColor;

        if (activity.policyAccepted) {
            activity.startButton.setBackgroundResource(R.drawable.custom_backgound_button_filled);
            textColor = R.color.colorWhite;
        } else {
            activity.startButton.setBackgroundResource(R.drawable.custom_backgound_button_simple);
            textColor = R.color.colorPrimary;
        }

        activity.startButton.setTextColor(activity.getResources().getColor(textColor));
    }

}
