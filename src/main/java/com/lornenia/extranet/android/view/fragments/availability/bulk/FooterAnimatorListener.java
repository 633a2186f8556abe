/*
 * Drives the first stage of sending a bulk update: when the watched animation starts it spins and
 * shows the fragment's progress wheel, and when it ends, if the fragment is still visible, added
 * and resumed, it starts a one-second animation on the content container whose
 * DelayedUpdateListener then sends the update.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class FooterAnimatorListener implements ViewPropertyAnimatorListener {

    final AvailabilityBulkUpdateFragment fragment;

    FooterAnimatorListener(AvailabilityBulkUpdateFragment emParent) {
        fragment = emParent;
    }

    @Override
    public void onAnimationStart(View view) {
        fragment.progressWheel.spin();
        fragment.progressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The delay animation changes no property, so it acts only as a timer, and
        // DelayedUpdateListener checks the fragment state again when it ends.
        if (fragment.isVisible() && fragment.isAdded() && fragment.isResumed()) {
            // wait one second before sending the update
            ViewCompat.animate(fragment.contentContainer)
                    .setDuration(1000L)
                    .setListener(new DelayedUpdateListener(this))
                    .start();
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
