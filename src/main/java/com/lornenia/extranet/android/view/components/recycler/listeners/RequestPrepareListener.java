/*
 * Single-method callback that receives a params Bundle and returns a boolean.
 */
package com.lornenia.extranet.android.view.components.recycler.listeners;

import android.os.Bundle;

public interface RequestPrepareListener {

  boolean onRequestPrepare(Bundle params);

}
