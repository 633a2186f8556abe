/*
 * Single-method callback that receives a RecyclerView along with its horizontal and vertical
 * scroll deltas, dx and dy.
 */
package com.lornenia.extranet.android.view.components.recycler.listeners;

import android.support.v7.widget.RecyclerView;

public interface ScrollListener {

  void onScrolled(RecyclerView recyclerView, int dx, int dy);

}
