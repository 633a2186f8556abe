package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.support.v4.view.al;
import android.support.v4.view.br;
import android.view.View;

/**
 * Reacts to the footer animation on the bulk update screen: it shows the progress wheel, then
 * queues the delayed send of the update.
 */
class FooterAnimatorListener implements br {

    final AvailabilityBulkUpdateFragment fragment;

    FooterAnimatorListener(AvailabilityBulkUpdateFragment emParent) {
        fragment = emParent;
    }

    @Override
    public void a(View view) {
        fragment.progressWheel.spin();
        fragment.progressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(View view) {
        // Starts the one-second wait only while the fragment is attached, has its view and can
        // change state.
        if (fragment.isAttachedToActivity() && fragment.isViewCreated() && fragment.isStateSafe()) {
            // wait one second before sending the update
            al.r(fragment.contentContainer)
                    .a(1000L)
                    .a(new DelayedUpdateListener(this))
                    .c();
        }
    }

    @Override
    public void c(View view) {
    }
}
