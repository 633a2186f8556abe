/*
 * Handles a failed status-change request on the detail screen. It clears actionInProgress so the
 * action buttons accept clicks again, then shows the error with a retry that resends the same
 * request. An IllegalStateException raised while doing so is logged, not rethrown, with a message
 * naming the fragment as detached.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

/**
 * Change booking status error action handling.
 */
class ChangeStatusErrorAction implements Action1<Throwable> {

    final ReservationDetailFragment fragment;

    ChangeStatusErrorAction(final ReservationDetailFragment containerFragment) {
        fragment = containerFragment;
    }

    @Override
    public void call(final Throwable throwable) {
        try {
            fragment.actionInProgress = false;
            fragment.showError(throwable, new ChangeStatusErrorRetryListener(ChangeStatusErrorAction.this));
        } catch (IllegalStateException e) {
            AppLog.logException(fragment.tag,
                    "onChangeStatusError: ReservationDetailFragment not attached to activity!", e);
        }
    }
}
