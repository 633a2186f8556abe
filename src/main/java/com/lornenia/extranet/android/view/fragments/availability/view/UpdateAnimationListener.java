/*
 * Sends the update once the 1000 ms fade started in updateEntry ends. The request goes through
 * checkNetworkAndRun, with success and error actions built for the same holder, room count and
 * position. The result therefore lands back in onUpdateResult for the row that was tapped.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarMonthViewFragment.AvailabilityMonthAdapter;

class UpdateAnimationListener implements ViewPropertyAnimatorListener {
    final AvailabilityMonthAdapter adapter;
    final AvailabilityViewHolder holder;
    final int rooms;
    final int position;

    UpdateAnimationListener(AvailabilityMonthAdapter adapter, AvailabilityViewHolder holder, int rooms, int
            position) {
        this.adapter = adapter;
        this.holder = holder;
        this.rooms = rooms;
        this.position = position;
    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        // No request goes out unless isVisible(), isAdded() and isResumed() all return true.
        // fragment.request holds the update that sendUpdate built just before the animation
        // started.
        if (adapter.fragment.isVisible() && adapter.fragment.isAdded() && adapter.fragment.isResumed()) {
            // The pinned holder stays unrecyclable until one of these callbacks reaches
            // onUpdateResult.
            ExtranetApplication
                    .instance
                    .checkNetworkAndRun(adapter.fragment.coordinatorLayout,
                            adapter.fragment.request,
                            adapter.createSuccessCallback(holder, rooms, position),
                            adapter.createErrorCallback(holder, rooms, position)
                    );
        }
    }

    @Override
    public void onAnimationCancel(View view) {

    }
}
