/*
 * Runnable whose run calls DrawerHelper.refreshDrawer. NotificationCounters posts it to the main
 * looper after a counter changes.
 */
package com.lornenia.extranet.android.model.auth;

import com.lornenia.extranet.android.view.components.ui.DrawerHelper;

final class ComponentRefreshTask implements Runnable {
    @Override
    public void run() {
        DrawerHelper.refreshDrawer();
    }
}
