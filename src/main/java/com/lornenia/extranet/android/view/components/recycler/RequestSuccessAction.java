package com.lornenia.extranet.android.view.components.recycler;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class RequestSuccessAction implements Action1 {

    final RecyclerLoaderView loader;

    RequestSuccessAction(RecyclerLoaderView loader) {
        this.loader = loader;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object data) {
        try {
            // Counted before onLoaded is consulted, so a page that ends the list still counts
            // toward maxPageCount.
            loader.loadedPageCount++;
            loader.removeProgressItem();

            // Si la primera página generó un resultado vacío
            if (loader.currentPage == 1 && loader.adapter.getItemCount() == 0) {
                // The check runs after the loading row is removed, so a list holding only that row
                // counts as empty. Dropping the backup keeps a later error from restoring old
                // items.
                loader.backupItems = null;

                loader.hideRefreshIndicator();
                if (loader.onEmptyListener != null)
                    loader.onEmptyListener.onEmpty();
            }

            // Indica si finalmente se agregó data al adapter o si al contrario ya se llegó al final
            if (loader.onRequestFinishedListener.onLoaded(data)) {
                // onLoaded returning true advances the page; false marks the end and stops further
                // loads.
                loader.currentPage++;
            } else {
                loader.markEndReached();
            }

        } catch (IllegalStateException e) {
            AppLog.logException(RecyclerLoaderView.TAG, "requestSuccessAction: Fragment that holds RecyclerLoaderView not attached to activity!", e);
        }
    }
}
