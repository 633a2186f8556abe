package com.lornenia.extranet.android.gcm;

import rx.functions.Action1;

/**
 * Runs on the main looper when the request fails after its retries.
 */
class RegistrationErrorAction implements Action1<Throwable> {

    final GcmRegistrationService service;

    RegistrationErrorAction(GcmRegistrationService service) {
        this.service = service;
    }

    @Override
    public void call(Throwable throwable) {
        if (service.sessionManager != null) {
            // The token goes with the sent flag, so the next screen's startRegistration tries again.
            service.sessionManager.setGcmTokenSent(false);
            service.sessionManager.setGcmToken(null);
        }
    }
}
