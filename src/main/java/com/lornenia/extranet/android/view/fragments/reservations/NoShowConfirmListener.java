/*
 * Positive-button handler of the no-show dialog. It stores "guest-checkin-no-show" as the request
 * action and sends the status request with fresh success and error handlers.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.content.DialogInterface;

import com.lornenia.extranet.android.ExtranetApplication;

/**
 * No-show confirm dialog listener.
 */
class NoShowConfirmListener implements DialogInterface.OnClickListener {
    final NoShowClickHandler clickHandler;

    NoShowConfirmListener(final NoShowClickHandler handler) {
        clickHandler = handler;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The action is written into requestParams before setParams reads them, so the request and
        // the later success message both see it.
        clickHandler.fragment.setRequestAction("guest-checkin-no-show");
        ExtranetApplication.instance.checkNetworkAndRun(clickHandler.fragment.getMainActivity().getRootLayout(),
                clickHandler.fragment.reservationRequest.setParams(clickHandler.fragment.requestParams),
                clickHandler.fragment.createSuccessAction(), clickHandler.fragment.createErrorAction());
    }
}
