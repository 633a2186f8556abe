/*
 * Single-method callback, onEmpty, with no arguments and no result.
 */
package com.lornenia.extranet.android.view.components.recycler.listeners;

public interface EmptyListener {

  void onEmpty();

}
