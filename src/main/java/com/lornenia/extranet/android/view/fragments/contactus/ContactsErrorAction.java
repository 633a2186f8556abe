/*
 * Error callback for the contacts request. It shows ERROR with "error_no_wifi" false, which
 * selects the generic message, and then records the screen load. An IllegalStateException, which
 * Fragment resource calls throw once the fragment is detached, is logged instead of propagating.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import android.os.Bundle;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class ContactsErrorAction implements rx.functions.Action1 {
    final ContactUsFragment fragment;

    ContactsErrorAction(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Throwable e) {
        try {
            Bundle error = new Bundle();
            error.putBoolean("error_no_wifi", false);
            fragment.stateView.setViewState(MultiStateView.ViewState.ERROR, error);
            fragment.trackScreenLoad();
        } catch (IllegalStateException ise) {
            AppLog.logException(fragment.tag, "onContactsError: " +
                    "ContactUsFragment not attached to activity!", ise);
        }
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }
}
