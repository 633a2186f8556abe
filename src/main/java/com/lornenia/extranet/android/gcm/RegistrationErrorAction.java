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
            // Only the sent flag is cleared; the stored token is kept.
            service.sessionManager.setGcmTokenSent(false);
        }
    }
}
