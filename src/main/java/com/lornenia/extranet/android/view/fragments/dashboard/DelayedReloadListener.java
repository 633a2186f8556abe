/*
 * When its action fires, it reloads the dashboard 500 ms later by posting a ReloadTask on a
 * Handler tied to the calling thread's looper.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.os.Handler;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class DelayedReloadListener implements ActionListener {

    final DashboardFragment fragment;

    DelayedReloadListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onAction() {
        new Handler().postDelayed(new ReloadTask(this), 500);
    }
}
