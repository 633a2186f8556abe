/*
 * Callback run when a snackbar action is tapped, before the snackbar is dismissed.
 */
package com.lornenia.extranet.android.view.components.snackbar;

public interface ActionListener {

    void onAction();
}
