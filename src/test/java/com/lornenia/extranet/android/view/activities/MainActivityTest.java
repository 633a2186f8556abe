package com.lornenia.extranet.android.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.fragments.login.LoginFragment;

import net.hockeyapp.android.ExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app starts and, with no user stored, shows the login screen with the password form. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheLoginScreenWhenNoUserIsStored() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment login = activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
        assertNotNull(login);
        assertTrue(login.isResumed());
        View loginContainer = activity.findViewById(R.id.fragment_login_container);
        assertSame(loginContainer, login.getView().getParent());
        assertEquals(View.VISIBLE, loginContainer.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_main_container).getVisibility());

        assertTrue(login.getView().findViewById(R.id.input_email).isShown());
        assertTrue(login.getView().findViewById(R.id.input_password).isShown());
        assertEquals(View.GONE, login.getView().findViewById(R.id.form_login_no_pass_container).getVisibility());

        // Play services answer success, so the activity stays; on resume the crash reporter is registered.
        assertFalse(activity.isFinishing());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);

        // A turn of the device recreates the activity: the restored login screen is the only one.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
