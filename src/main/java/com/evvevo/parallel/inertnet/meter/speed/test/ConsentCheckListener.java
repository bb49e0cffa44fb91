package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.res.Resources;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Keeps policyAccepted equal to the checkbox. When checked, the start button gets the filled
 * background with white text. When unchecked, it gets the plain background with primary-colour
 * text.
 */
class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener{
    final UserConsentActivity activity;

    ConsentCheckListener(UserConsentActivity userConsentActivity) {
        activity = userConsentActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Set first, so getStartedClicked() sees the new state even if the styling below throws.
        activity.policyAccepted = isChecked;
        TextView textView;
        Resources resources;
        int i;

        if (activity.policyAccepted) {
            activity.startButton.setBackgroundResource(R.drawable.custom_backgound_button_filled);
            textView = activity.startButton;
            resources = activity.getResources();
            i = R.color.colorWhite;
        } else {
            activity.startButton.setBackgroundResource(R.drawable.custom_backgound_button_simple);
            textView = activity.startButton;
            resources = activity.getResources();
            i = R.color.colorPrimary;
        }

        textView.setTextColor(resources.getColor(i));
    }

}
