package com.evvevo.parallel.inertnet.meter.speed.test;

import android.app.Dialog;
import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final SettingActivity activity;
    final Dialog dialog;

    RatingChangeListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * A rating closes the dialog and opens the app's store page the way "like us" does.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        dialog.dismiss();
        activity.onClick(activity.findViewById(R.id.likeUs));
    }
}
