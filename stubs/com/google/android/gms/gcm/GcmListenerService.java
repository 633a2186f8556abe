// Stand-in for Google Play services (gcm): the Play services program, which receives the pushes, is not on this
// machine and gcm is not served. The host's part calls onMessageReceived; GcmReceiver hands a push broadcast here.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    /** @param from the sender id, or the topic the message was sent to */
    public void onMessageReceived(String from, Bundle data) {
    }

    /** A push from GcmReceiver: the sender under "from", the message's data in the other extras. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            Bundle data = new Bundle(intent.getExtras());
            String from = data.getString("from");
            data.remove("from");
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
