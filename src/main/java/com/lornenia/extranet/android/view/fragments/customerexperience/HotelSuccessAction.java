/*
 * Success callback for the hotel summary request: it stores the hotel on the fragment and picks
 * the state view's next state from it.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.os.Bundle;

import com.lornenia.extranet.android.model.hotels.Hotel;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.refresh.RefreshBroadcaster;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class HotelSuccessAction implements rx.functions.Action1 {

    final CustomerExperienceFragment fragment;

    HotelSuccessAction(CustomerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object value) {
        onHotelLoaded((Hotel) value);
    }

    public void onHotelLoaded(Hotel loadedHotel) {
        // An IllegalStateException from a fragment no longer attached to its activity is logged
        // and dropped.
        try {
            fragment.hotel = loadedHotel;
            // A hotel without a reviews score goes to ERROR with error_empty set, which
            // MultiStateListener turns into a back-to-home button instead of a retry button.
            if (fragment.hotel.getReviewsScore() == null) {
                Bundle data = new Bundle();
                data.putBoolean("error_empty", true);
                fragment.tabStateView.setViewState(MultiStateView.ViewState.ERROR, data);
            } else {
                fragment.tabStateView.setViewState(MultiStateView.ViewState.CONTENT, null);

                // A refresh broadcast is sent only after a language change and only while the
                // pager exists; clearing the flag keeps it to one broadcast per reload.
                if (fragment.highlightPending && fragment.viewPager != null) {
                    RefreshBroadcaster.sendRefresh(fragment.getContext(), 16);
                    fragment.highlightPending = false;
                }
            }

        } catch (IllegalStateException e) {
            AppLog.logException(CustomerExperienceFragment.TAG, "getHotelSuccess: CustomerExperienceFragment not attached to activity!", e);
        }
    }
    }
