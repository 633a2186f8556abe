/*
 * Retries a failed status change by resending reservationRequest with the fragment's unchanged
 * requestParams, so the action last stored through setRequestAction is repeated.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

/**
 * Change status retry listener.
 */
class ChangeStatusErrorRetryListener implements ActionListener {

    final ChangeStatusErrorAction statusHandler;

    ChangeStatusErrorRetryListener(final ChangeStatusErrorAction errorAction) {
        statusHandler = errorAction;
    }

    @Override
    public void onAction() {
        //The params stay the same so just retry
        statusHandler.fragment.actionInProgress = true;
        // actionInProgress is raised again first, so clicks stay blocked during the retry. Fresh
        // success and error actions are created for each attempt, so another failure offers
        // another retry.
        ExtranetApplication.instance.checkNetworkAndRun(statusHandler.fragment.getMainActivity().getRootLayout(),
                statusHandler.fragment.reservationRequest.setParams(statusHandler.fragment.requestParams),
                statusHandler.fragment.createSuccessAction(), statusHandler.fragment.createErrorAction());
    }
}
