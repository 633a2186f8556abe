package com.lornenia.extranet.android.view.fragments.reservations;

import android.os.Bundle;

import com.lornenia.extranet.android.view.components.recycler.listeners.RequestPrepareListener;

/**
 * Adds the screen's criteria to each page request of the reservations list.
 */
class BundleActionListener implements RequestPrepareListener {

    final BaseReservationsFragment fragment;

    BundleActionListener(final BaseReservationsFragment baseReservationsFragment) {
        fragment = baseReservationsFragment;
    }

    /**
     * Lets the subclass add its criteria to the params. It always returns true, so the request is
     * sent.
     */
    @Override
    public boolean onRequestPrepare(final Bundle params) {
        fragment.putRequestParams(params);
        return true;
    }
}
