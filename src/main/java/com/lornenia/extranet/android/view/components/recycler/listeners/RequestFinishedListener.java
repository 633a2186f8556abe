/*
 * Callback whose onLoaded takes data and returns a boolean, plus onError.
 */
package com.lornenia.extranet.android.view.components.recycler.listeners;

public interface RequestFinishedListener {

  boolean onLoaded(Object data);

  void onError(Throwable throwable);

}
