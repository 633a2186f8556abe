/*
 * Obtains a GCM token and registers it with the backend, guarded by persisted flags in
 * SessionPreferences. startRegistration runs canRegister on the caller's thread and starts the
 * service; onHandleIntent then clears the stored state, fetches a token, stores it and fires
 * DeviceRegistrationRequest asynchronously, with callbacks on the main thread.
 * RegistrationSuccessAction marks the token as sent and broadcasts locally;
 * RegistrationErrorAction clears the token and the sent flag. A stored token or a set sent flag
 * blocks further startRegistration calls until one of those is cleared.
 */
package com.lornenia.extranet.android.gcm;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.android.gms.iid.InstanceID;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.rest.requests.user.DeviceRegistrationRequest;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;

import rx.functions.Action1;

public class GcmRegistrationService extends IntentService {
    final private static String TAG = GcmRegistrationService.class.getSimpleName();

    private static final String[] TOPICS = {"global"};

    // Session Preferences Manager
    final SessionPreferences sessionManager;

    // Time of the last registration attempt, used to throttle attempts
    private static long lastAttemptTime = 0;

    /**
     * The two callback classes hold this service and read sessionManager from it.
     */
    private final BaseRequest registrationRequest = new DeviceRegistrationRequest();

    public GcmRegistrationService() {
        super(TAG);
        sessionManager = ExtranetApplication.instance.getComponent();
    }

    /**
     * Clears the completion flag, the sent flag and the stored token, so the state checks in
     * canRegister pass again.
     */
    public static void resetRegistrationState() {
        final SessionPreferences sessionManager = ExtranetApplication.instance.getComponent();
        sessionManager.setGcmRegistrationComplete(false);
        sessionManager.setGcmTokenSent(false);
        sessionManager.setGcmToken(null);
    }

    /**
     * Refused when no user is logged in, a token is already stored or sent, registration is marked
     * complete, or the last accepted attempt was under ten seconds ago.
     */
    public static void startRegistration(Activity activity) {
        final SessionPreferences sessionManager = ExtranetApplication.instance.getComponent();
        if (canRegister(sessionManager)) {
            final Intent intent = new Intent(activity, GcmRegistrationService.class);
            activity.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // TAG is one static string, so this lock serialises registration across all instances of
        // the service, not only within one.
        synchronized (TAG) {
            // State is cleared first so the fresh token replaces whatever was stored before.
            resetRegistrationState();
            registerGcmToken(this);

            // Only an intent started by OnAppUpdatedReceiver holds a wake lock, released once the
            // work has run; for any other intent completeWakefulIntent does nothing.
            if (intent != null) {
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    }

    /**
     * Any failure while fetching the token is logged and the state cleared, so a later
     * startRegistration can try again once the throttle allows.
     */
    private void registerGcmToken(Context context) {
        try {
            final InstanceID instanceID = InstanceID.getInstance(context);
            final String token = instanceID.getToken(
                    context.getString(R.string.gcm_sender_id),
                    "GCM",
                    null);
            // The token is stored before the server call, so until the error callback clears it
            // canRegister refuses new attempts.
            sessionManager.setGcmToken(token);
            sendRegistrationToServer(token);
        } catch (Exception e) {
            AppLog.logException(TAG, "Failed get GCM Registration Token!", e);
            resetRegistrationState();
        }
    }

    private void sendRegistrationToServer(String token) {
        final Bundle tokenParams = new Bundle();
        tokenParams.putString("bundle_device_registration_token", token);
        // Up to three retries; the main-looper handler delivers the success or error callback on
        // the main thread.
        registrationRequest.setParams(tokenParams)
                .setMaxRetries(3)
                .executeAsync(
                        new Handler(Looper.getMainLooper()),
                        createSuccessCallback(),
                        createErrorCallback());
    }

    /**
     * Checks the persisted state first, then the throttle; only an accepted attempt moves
     * lastAttemptTime.
     */
    private static boolean canRegister(SessionPreferences sessionManager) {
        if (sessionManager.getLoggedUser() == null || !sessionManager.isLoggedIn() ||
                sessionManager.getGcmToken() != null || sessionManager.isGcmTokenSent() ||
                sessionManager.isGcmRegistrationComplete()) {
            AppLog.logDebug(TAG, "INITIAL REQUIREMENTS - FAILED\nSTOPING GCM REGISTRATION");
            return false;
        }
        AppLog.logDebug(TAG, "INITIAL REQUIREMENTS - OK");
        // elapsedRealtime counts from boot, so wall-clock changes don't affect the throttle.
        // Example: accepted at 50000 ms, a call at 57000 ms differs by 7000 and is refused, one at
        // 61000 ms differs by 11000 and is accepted. The time is kept only in memory, so a new
        // process starts again from 0.
        if (SystemClock.elapsedRealtime() - lastAttemptTime < 10 * 1000) {
            AppLog.logDebug(TAG, "TIME INTERVAL SINCE LAST ATTEMPT - FAILED\nSTOPING GCM REGISTRATION");
            return false;
        }
        lastAttemptTime = SystemClock.elapsedRealtime();
        AppLog.logDebug(TAG, "TIME INTERVAL SINCE LAST ATTEMPT - OK");
        return true;
    }

    private Action1 createSuccessCallback() {
        return new RegistrationSuccessAction(this);
    }

    private Action1<Throwable> createErrorCallback() {
        return new RegistrationErrorAction(this);
    }
}
