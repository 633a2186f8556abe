package com.lornenia.extranet.android.util.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.lornenia.extranet.android.gcm.GcmRegistrationService;

/**
 * Receives MY_PACKAGE_REPLACED after the app is updated and starts GcmRegistrationService under a
 * wake lock, so the device's GCM token is fetched and registered again.
 */
public class OnAppUpdatedReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            startWakefulService(context, new Intent(context, GcmRegistrationService.class));
        }
    }
}
