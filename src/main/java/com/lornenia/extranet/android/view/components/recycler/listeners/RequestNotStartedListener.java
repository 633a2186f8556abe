/*
 * Single-method callback, onRequestNotStarted, taking no arguments and returning nothing.
 */
package com.lornenia.extranet.android.view.components.recycler.listeners;

public interface RequestNotStartedListener {

  void onRequestNotStarted();

}
