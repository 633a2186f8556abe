/*
 * Error callback for a RefreshableListFragment request: it stops the loading indicator and
 * switches the state view to its generic error screen.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.os.Bundle;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

import rx.functions.Action1;

class ErrorAction implements Action1 {
    final RefreshableListFragment fragment;

    ErrorAction( RefreshableListFragment fragment ) {
        this.fragment = fragment;
    }

    public void handleError( Throwable t ) {
        // An IllegalStateException raised by these view updates is logged below instead of
        // propagated.
        try {
            fragment.hideLoading();

            Bundle bundle = new Bundle();
            // False makes ViewStateListener show the default request error instead of the
            // no-connection message.
            bundle.putBoolean( "error_no_wifi", false );
            fragment.stateView.setViewState( MultiStateView.ViewState.ERROR, bundle );
        } catch( IllegalStateException e ) {
            AppLog.logException( fragment.tag, "onError: CalendarMonthViewFragment not attached to activity!", e );
        }
    }

    /**
     * The raw Action1 hands over an Object, which is cast to Throwable.
     */
    @Override
    public void call(Object t) {
        handleError((Throwable)t);
    }

}
