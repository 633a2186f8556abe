/*
 * Error callback of the bulk update. It restores the form after a failed save and shows an error
 * snackbar whose action calls startSave again. It is registered as a raw Action1, so call casts
 * its argument to Throwable, and anything else fails the cast.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.view.View;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class UpdateErrorAction implements Action1 {

    final PriceBulkUpdateFragment fragment;


    UpdateErrorAction(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    public void handleError(final Throwable throwable) {
        try {
            // Views are touched only while the fragment is on screen. An IllegalStateException
            // thrown by these calls, such as from a fragment that has come off its activity, is
            // logged instead.
            if(fragment.isVisible() && fragment.isAdded() && fragment.isResumed()) {
                fragment.setFormEnabled(true);
                fragment.setSaveEnabled(true);
                // Undoes the saving state: content back to full opacity, and the progress wheel
                // hidden and stopped.
                fragment.contentContainer.setAlpha(1);
                fragment.progressWheel.setVisibility(View.GONE);
                fragment.progressWheel.stopSpinning();
                fragment.showErrorSnackbar(fragment.getCoordinatorLayout(), throwable, new ErrorDialogDismissListener(this));
            }
        } catch(final IllegalStateException exception) {
            AppLog.logException(fragment.tag, "onError: PriceBulkUpdateFragment not attached to activity!", exception);
        }
    }


    @Override
    public void call(Object o) {
        handleError((Throwable)o);
    }

}
