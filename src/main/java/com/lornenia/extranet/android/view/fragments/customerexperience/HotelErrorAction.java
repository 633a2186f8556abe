/*
 * Error callback for the hotel summary request: it moves the fragment's state view to ERROR
 * without the no-connection flag, so MultiStateListener offers a retry button, and then shows the
 * error with a DismissCallback.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.os.Bundle;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class HotelErrorAction implements rx.functions.Action1 {

    final CustomerExperienceFragment fragment;

    HotelErrorAction(CustomerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object value) {
        onHotelError((Throwable) value);
    }

    public void onHotelError(Throwable error) {
        // An IllegalStateException from a fragment no longer attached to its activity is logged
        // instead of escaping the callback.
        try {
            Bundle data = new Bundle();
            data.putBoolean("error_no_wifi", false);
            fragment.tabStateView.setViewState(MultiStateView.ViewState.ERROR, data);
            fragment.showError(error, new DismissCallback(this));
        } catch (IllegalStateException e) {
            AppLog.logException(CustomerExperienceFragment.TAG, "getHotelError: CustomerExperienceFragment not attached to activity!", e);
        }
    }
    }
