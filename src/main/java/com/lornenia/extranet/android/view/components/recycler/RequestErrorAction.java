/*
 * Runs when a page request fails. It drops the trailing progress row, puts back any list saved by
 * refresh, and stops further paging through endReached. It then passes the error to the finished
 * listener. An IllegalStateException from any step is logged, not rethrown.
 */
package com.lornenia.extranet.android.view.components.recycler;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class RequestErrorAction implements Action1<Throwable> {

    final RecyclerLoaderView loader;

    RequestErrorAction(RecyclerLoaderView loader) {
        this.loader = loader;
    }

    @Override
    public void call(Throwable e) {
        try {
            loader.removeProgressItem();
            loader.restoreBackupItems();

            loader.markEndReached();

            loader.onRequestFinishedListener.onError(e);
        } catch (IllegalStateException e0) {
            AppLog.logException(RecyclerLoaderView.TAG, "requestErrorAction: Fragment that holds RecyclerLoaderView not attached to activity!", e0);
        }
    }
}
