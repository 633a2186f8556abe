/*
 * Handles a failed room rate request. It ends any refresh and shows the generic error view with a
 * retry button, then tracks the screen load. If the fragment is already detached, it only logs.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.os.Bundle;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

import rx.functions.Action1;

class RoomRatesErrorCallback implements Action1<Throwable> {
    final AvailabilityListFragment fragment;

    RoomRatesErrorCallback(AvailabilityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        try {
            fragment.stopLoading();
            Bundle bundle = new Bundle();
            // Both flags are false, so StateChangeListener falls through to the generic error text
            // and icon. Retry then goes back through RetryClickListener.
            bundle.putBoolean("error_empty", false);
            bundle.putBoolean("error_no_wifi", false);
            fragment.stateView.setViewState(MultiStateView.ViewState.ERROR, bundle);
            fragment.trackScreenLoad();
        } catch (IllegalStateException e) {
            AppLog.logException(fragment.tag, "onError: Availability Fragment not "
                    + "attached to activity!", e);
        }
    }
}
