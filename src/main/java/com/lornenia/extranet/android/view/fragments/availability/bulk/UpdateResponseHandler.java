/*
 * RxJava action that receives the bulk update response; call casts the untyped value to
 * AvailabilityUpdateResponse and hands it to onSuccess. While the fragment is visible, added and
 * resumed, it navigates back, broadcasts a refresh and passes the first warning's short text, or
 * an empty string, to the fragment's initialListener.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import com.lornenia.extranet.android.model.availability.AvailabilityUpdateResponse;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.refresh.RefreshBroadcaster;

class UpdateResponseHandler implements rx.functions.Action1 {

    final AvailabilityBulkUpdateFragment fragment;

    UpdateResponseHandler(AvailabilityBulkUpdateFragment avc) {
        fragment = avc;
    }

    public void onSuccess(AvailabilityUpdateResponse response) {
        try {
            String warningMsg = response.getWarnings() != null && !response.getWarnings().isEmpty() ? response.getWarnings().get(0).getShortText() : "";

            if (fragment.isVisible() && fragment.isAdded() && fragment.isResumed()) {
                fragment.getMainActivity().onBackPressed();

                RefreshBroadcaster.sendRefresh(fragment.getContext(), 4);

                fragment.initialListener.onUpdated(warningMsg);
            }

        } catch (IllegalStateException ex) {
            // An IllegalStateException thrown while the fragment is detached is logged under the
            // fragment's tag instead of propagating.
            AppLog.logException(fragment.tag, "onSuccess: AvailabilityBulkUpdateFragment not attached to activity!", ex);
        }
    }

    @Override
    public void call(Object o) {
        onSuccess((AvailabilityUpdateResponse) o);
    }
}
