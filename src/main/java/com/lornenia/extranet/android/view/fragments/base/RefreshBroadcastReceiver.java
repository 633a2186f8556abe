/*
 * Sends each refresh broadcast to its fragment's onRefreshRequested, with the
 * "extra_refresh_requested" int as the id and the full extras bundle.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshBroadcastReceiver extends BroadcastReceiver {
    final BaseFragment fragment;

    RefreshBroadcastReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing key gives 0; an intent with no extras fails here.
        int bundleId = intent.getExtras().getInt("extra_refresh_requested");
        fragment.onRefreshRequested(bundleId, intent.getExtras());
    }
}
