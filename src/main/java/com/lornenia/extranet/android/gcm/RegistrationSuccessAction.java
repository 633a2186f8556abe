/*
 * Success callback for the device registration request: it ignores the response, marks the token
 * as sent and announces completion through a local broadcast, doing nothing when the service has
 * no session manager.
 */
package com.lornenia.extranet.android.gcm;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import rx.functions.Action1;

class RegistrationSuccessAction implements Action1 {
    final GcmRegistrationService service;

    RegistrationSuccessAction(GcmRegistrationService service) {
        this.service = service;
    }

    @Override
    public void call(Object o) {
        if (service.sessionManager != null) {
            service.sessionManager.setGcmTokenSent(true);
            final Intent gcmIntent = new Intent("broadcast_gcm_registration_complete");
            LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(gcmIntent);
        }
    }
}
