/*
 * Success callback of the bulk update. While the fragment is still on screen it navigates back,
 * broadcasts a refresh and passes the selected rate plan's code to the fragment's listener.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.refresh.RefreshBroadcaster;

import rx.functions.Action1;

class UpdateSuccessAction implements Action1<Object> {

    final PriceBulkUpdateFragment fragment;


    UpdateSuccessAction(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void call(final Object response) {
        try {
            if(fragment.isVisible() && fragment.isAdded() && fragment.isResumed()) {
                // The code is read first, before onBackPressed navigates away, and is then passed
                // to listener.onSelected.
                String code = fragment.selectedRatePlan.getCode();
                fragment.getMainActivity().onBackPressed();
                RefreshBroadcaster.sendRefresh(fragment.getContext(), 3);
                fragment.listener.onSelected(code);
            }
        } catch(final IllegalStateException exception) {
            // An IllegalStateException from any of these calls is logged here instead of
            // propagating.
            AppLog.logException(fragment.tag, "onSuccess: PriceBulkUpdateFragment not attached to activity!", exception);
        }
    }

}
