/*
 * Checks the consent box once the policy has been scrolled to its end; it never unchecks it.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.view.ViewTreeObserver;

class ScrollCompleteListener implements ViewTreeObserver.OnScrollChangedListener{
    final UserConsentActivity activity;

    ScrollCompleteListener(UserConsentActivity userConsentActivity) {
        activity = userConsentActivity;
    }

    @Override
    public void onScrollChanged() {
        // Example: child bottom 2000, height 800, scrollY 1200 gives 2000 <= 2000, so the end is
        // reached. Assumes the scroll view has a child.
        if (activity.scrollView.getChildAt(0).getBottom() <= activity.scrollView.getHeight() + activity.scrollView.getScrollY()) {
            activity.consentCheckBox.setChecked(true);
        }
    }

}
