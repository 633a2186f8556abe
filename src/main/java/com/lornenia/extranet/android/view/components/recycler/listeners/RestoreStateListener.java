package com.lornenia.extranet.android.view.components.recycler.listeners;

import android.os.Bundle;

public interface RestoreStateListener {

  boolean onRestoreState(Bundle bundle);

}
