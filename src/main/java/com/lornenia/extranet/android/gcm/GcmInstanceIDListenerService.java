/*
 * When the instance ID token is refreshed, starts GcmRegistrationService directly, bypassing the
 * state checks and throttle in startRegistration.
 */
package com.lornenia.extranet.android.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class GcmInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, GcmRegistrationService.class);
        startService(intent);
    }
}
