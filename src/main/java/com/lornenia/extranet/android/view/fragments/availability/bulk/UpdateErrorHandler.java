/*
 * Error callback for the bulk availability request. It restores the form after a failed save by
 * re-enabling save and the entries and resetting opacity. It also hides and stops the progress
 * wheel. Then it shows an error snackbar whose retry goes through ErrorRetryListener to
 * attemptSave.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.view.View;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class UpdateErrorHandler implements Action1<Throwable> {
    final AvailabilityBulkUpdateFragment fragment;

    UpdateErrorHandler(AvailabilityBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        try {
            // Views are touched only while the fragment is visible, added and resumed; an
            // IllegalStateException from a detached fragment is logged rather than thrown.
            if (fragment.isVisible() && fragment.isAdded() && fragment.isResumed()) {
                fragment.setSaveEnabled(true);
                fragment.setEntriesEnabled(true);
                fragment.contentContainer.setAlpha(1f);
                fragment.progressWheel.setVisibility(View.GONE);
                fragment.progressWheel.stopSpinning();
                fragment.showErrorSnackbar(fragment.getCoordinatorLayout(), throwable, new ErrorRetryListener(this));
            }
        } catch (IllegalStateException exception) {
            AppLog.logException(fragment.tag, "onError: AvailabilityBulkUpdateFragment not attached to activity!", exception);
        }
    }
}
