package com.lornenia.extranet.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.util.broadcasts.OnAppUpdatedReceiver;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.server.ExtranetServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;

/** The device's push token is registered with the server after sign-in, a token refresh and an app update. */
public class GcmRegistrationTest extends AppTest {

    private final SessionPreferences session = ExtranetApplication.instance.getComponent();

    /** Each test is a fresh app process: the service's static throttle has not run yet in it. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Field lastAttempt = GcmRegistrationService.class.getDeclaredField("lastAttemptTime");
        lastAttempt.setAccessible(true);
        lastAttempt.setLong(null, 0L);
    }

    /** The host runs the service the app started: IntentService hands the intent to onHandleIntent. */
    private void runStartedRegistration() {
        Intent started = shadowOf(ExtranetApplication.instance).getNextStartedService();
        assertEquals(GcmRegistrationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GcmRegistrationService.class, started).create().get().onHandleIntent(started);
        waitFor("the registration to complete", session::isGcmRegistrationComplete);
        assertTrue(session.isGcmTokenSent());
        assertTrue(ExtranetServer.devices(17).contains(session.getGcmToken()));
    }

    @Test
    public void registersTheDeviceAfterSignIn() {
        // Past the service's ten-second throttle, as a device's uptime is.
        idle(10_000);
        signIn();
        runStartedRegistration();
    }

    @Test
    public void tokenRefreshAndAppUpdateRegisterAgain() {
        signIn();
        shadowOf(ExtranetApplication.instance).clearStartedServices();

        Robolectric.buildService(GcmInstanceIDListenerService.class).create().get().onTokenRefresh();
        runStartedRegistration();

        new OnAppUpdatedReceiver().onReceive(activity, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        runStartedRegistration();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** A registration the server never took is tried again when the next screen opens. */
    @Test
    public void aFailedRegistrationIsTriedAgain() {
        idle(10_000);
        signIn();
        Intent started = shadowOf(ExtranetApplication.instance).getNextStartedService();
        ExtranetServer.stop();
        Robolectric.buildService(GcmRegistrationService.class, started).create().get().onHandleIntent(started);
        waitFor("the failed registration to be forgotten", () -> session.getGcmToken() == null);
        assertFalse(session.isGcmTokenSent());

        idle(10_000);
        openFromDrawer(R.id.settings);
        assertEquals(GcmRegistrationService.class.getName(),
                shadowOf(ExtranetApplication.instance).getNextStartedService().getComponent().getClassName());
    }
}
