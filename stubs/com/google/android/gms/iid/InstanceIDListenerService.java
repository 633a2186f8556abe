// Stand-in for Google Play services (iid): the Play services program, which tells the app that its token changed,
// is not on this machine and iid is not served. The host's part calls onTokenRefresh.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    /** The token handed out before is no longer good: the app fetches and sends a new one. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
