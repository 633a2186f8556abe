package com.lornenia.extranet.android.view.components.recycler.listeners;

public interface LoadErrorListener {

  boolean onLoaded(Object data);

  void onError(Throwable throwable);

}
