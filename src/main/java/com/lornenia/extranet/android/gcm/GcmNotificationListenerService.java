/*
 * Receives each GCM message and passes its sender and payload unchanged to
 * GcmNotifier.handleNotification.
 */
package com.lornenia.extranet.android.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public class GcmNotificationListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        GcmNotifier.handleNotification(this, from, data);
    }
}
