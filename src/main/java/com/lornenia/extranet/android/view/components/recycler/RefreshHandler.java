/*
 * Routes the SwipeRefreshLayout pull gesture to RecyclerLoaderView.refresh, which backs up the
 * list and reloads from page one.
 */
package com.lornenia.extranet.android.view.components.recycler;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {

    final RecyclerLoaderView loader;

    RefreshHandler(RecyclerLoaderView loader) {
        this.loader = loader;
    }

    @Override
    public void onRefresh() {
        loader.refresh();
    }
}
