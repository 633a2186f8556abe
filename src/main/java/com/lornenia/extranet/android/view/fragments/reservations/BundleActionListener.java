package com.lornenia.extranet.android.view.fragments.reservations;

import android.os.Bundle;

import com.lornenia.extranet.android.view.components.recycler.listeners.RestoreStateListener;

/**
 * Update data from bundle when the recycler state is to be restored.
 */
class BundleActionListener implements RestoreStateListener {

    final BaseReservationsFragment fragment;

    BundleActionListener(final BaseReservationsFragment baseReservationsFragment) {
        fragment = baseReservationsFragment;
    }

    /**
     * Lets the subclass restore its own data from the saved bundle. It always returns true,
     * reporting the restore as handled.
     */
    @Override
    public boolean onRestoreState(final Bundle bundle) {
        fragment.loadFromBundle(bundle);
        return true;
    }
}
