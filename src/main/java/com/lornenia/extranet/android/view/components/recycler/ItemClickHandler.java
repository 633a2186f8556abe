/*
 * Forwards a debounced row click to the adapter's onItemClick with the position captured when the
 * row was bound; BaseRecyclerAdapter attaches one to each non-header row.
 */
package com.lornenia.extranet.android.view.components.recycler;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class ItemClickHandler extends DebouncedClickListener {

    final BaseRecyclerAdapter adapter;

    final int position;

    ItemClickHandler(BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected void onDebouncedClick(View v) {
        adapter.onItemClick(v, this.position);
    }
}
