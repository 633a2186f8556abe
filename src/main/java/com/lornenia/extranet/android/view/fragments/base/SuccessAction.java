/*
 * Success callback for a RefreshableListFragment request: it ends any refresh indicator, then
 * shows the list when the subclass's hasContent accepts the response and the error screen
 * otherwise.
 */
package com.lornenia.extranet.android.view.fragments.base;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

import rx.functions.Action1;

class SuccessAction implements Action1<Object> {
    final RefreshableListFragment fragment;

    SuccessAction( RefreshableListFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void call( Object response ) {
        // An IllegalStateException raised by these view updates is logged below instead of
        // propagated.
        try {
            fragment.hideLoading();

            if( fragment.hasContent(response) ) {
                fragment.stateView.setViewState( MultiStateView.ViewState.CONTENT, null );
            } else {
                fragment.stateView.setViewState( MultiStateView.ViewState.ERROR, null );
            }
        } catch( IllegalStateException e ) {
            AppLog.logException( fragment.tag, "onSuccess: CalendarMonthViewFragment not attached to activity!", e );
        }
    }
}
