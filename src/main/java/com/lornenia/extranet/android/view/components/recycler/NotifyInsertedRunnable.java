/*
 * Posted to the main looper by addItem, so the insert notice runs on the UI thread.
 */
package com.lornenia.extranet.android.view.components.recycler;

class NotifyInsertedRunnable implements Runnable {

    final BaseRecyclerAdapter adapter;

    NotifyInsertedRunnable(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemInserted(adapter.getItemCount());
    }
}
