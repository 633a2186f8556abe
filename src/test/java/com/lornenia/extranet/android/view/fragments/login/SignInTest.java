/*
 * Robolectric tests of the sign-in screen against the in-process ExtranetServer, covering form
 * validation, server refusals, the no-hotels dialog, the password reveal icon, a remembered user,
 * switching account, password reset and a refused token. Most tests call launch(null) and then
 * submit, which fills both fields, idles for 1000 ms and taps the login button.
 * reopenAfterAnInterruptedSignIn builds the remembered-user state that three tests share: a stored
 * user and token but no completed login, so the app reopens on the no-password form. Session state
 * is read through the application component, used as SessionPreferences.
 */
package com.lornenia.extranet.android.view.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.fragments.dashboard.DashboardFragment;
import com.lornenia.extranet.server.ExtranetServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Signing in, continuing as the remembered user, switching account, resetting a password, a refused token. */
public class SignInTest extends AppTest {

    /**
     * The application component serves directly as the session store that holds the user, the
     * hotels and the login flag.
     */
    private SessionPreferences session() {
        return ExtranetApplication.instance.getComponent();
    }

    /**
     * Returns null when the layout shows no error, which the tests use to show that a field passed
     * validation.
     */
    private CharSequence error(int layoutId) {
        return ((TextInputLayout) view(layoutId)).getError();
    }

    @Test
    public void signsInAndOpensTheDashboard() {
        signIn();

        assertTrue(currentFragment() instanceof DashboardFragment);
        assertTrue(view(R.id.fragment_main_container).isShown());
        assertTrue(session().isLoggedIn());
        assertEquals(EMAIL, session().getLoggedUser().getUser().getUsername());
        // The user EMAIL has two hotels, and hotel 101 becomes the current one.
        assertEquals(2, session().getMyHotels().size());
        assertEquals(101, session().getCurrentHotel().getHotel().getId());
    }

    @Test
    public void loginFormIsValidatedBeforeAnythingIsSent() {
        launch(null);
        // The checks come in order: e-mail empty, e-mail format, then password; once the e-mail is
        // valid its error clears and the password error appears.
        submit("", "");
        assertEquals(activity.getString(R.string.form_login_error_email_empty_validation), error(R.id.input_email_layout));

        submit("jane.doe", "");
        assertEquals(activity.getString(R.string.form_login_error_email_validation), error(R.id.input_email_layout));

        submit(EMAIL, "");
        assertNull(error(R.id.input_email_layout));
        assertEquals(activity.getString(R.string.form_login_error_password_validation), error(R.id.input_password_layout));
        // After the idle no user is stored, so none of the invalid forms signed anyone in.
        idle(2000);
        assertNull(session().getLoggedUser());
    }

    @Test
    public void thePasswordIsHiddenUntilItsIconShowsIt() {
        launch(null);
        type(R.id.input_password, PASSWORD);
        TextView password = view(R.id.input_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Each tap on the end icon toggles the transformation: the first shows the password as
        // plain text, the second hides it again.
        tapEndIcon(password);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tapEndIcon(password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void serverRefusalsShowOnTheirFieldsOrInASnackbar() {
        launch(null);
        // Three refusals: an unknown e-mail goes on the e-mail field, a wrong password on the
        // password field, and a disabled account into a snackbar with a Retry action, with no user
        // stored.
        submit("nobody@example.com", PASSWORD);
        waitFor("the e-mail error", () -> error(R.id.input_email_layout) != null);
        assertEquals("No account uses this e-mail address", error(R.id.input_email_layout));

        submit(EMAIL, "wrong");
        waitFor("the password error", () -> error(R.id.input_password_layout) != null);
        assertEquals("Wrong password", error(R.id.input_password_layout));

        submit("former.manager@example.com", PASSWORD);
        waitFor("the snackbar", () -> snackbarText() != null);
        assertEquals("This account is disabled, please contact your account manager", snackbarText());
        assertEquals("Retry", text(activity.getWindow().getDecorView().findViewById(R.id.snackbar_action)));
        assertNull(session().getLoggedUser());
    }

    @Test
    public void aUserWithNoHotelsGetsTheDialogThenTheNoPasswordForm() {
        launch(null);
        // This user has no hotels, so a dialog appears instead of the main screen and the password
        // form is hidden.
        submit("paul.novak@example.com", PASSWORD);
        waitFor("the no-hotels dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_login_get_hotels_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(view(R.id.form_login_with_pass_container).isShown());

        // Accepting the dialog leaves the no-password form with the e-mail filled in, with no
        // login and no activity started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertTrue(view(R.id.form_login_no_pass_container).isShown());
        assertEquals("paul.novak@example.com", text(view(R.id.email_no_pass_text_view)));
        assertFalse(session().isLoggedIn());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void continuesAsTheRememberedUser() {
        reopenAfterAnInterruptedSignIn();
        assertFalse(view(R.id.form_login_with_pass_container).isShown());
        assertEquals(EMAIL, text(view(R.id.email_no_pass_text_view)));

        // The no-password button signs in with the stored token; on success a new MainActivity is
        // started, and launching it must open the dashboard.
        click(R.id.btn_no_pass_login);
        // Kept in a local because launch replaces activity, while the lambda must keep watching
        // the sign-in activity.
        MainActivity login = activity;
        waitFor("the signed-in MainActivity to start", () -> shadowOf(login).peekNextStartedActivity() != null);
        launch(shadowOf(login).getNextStartedActivity());
        assertTrue(currentFragment() instanceof DashboardFragment);
        assertTrue(session().isLoggedIn());
    }

    @Test
    public void switchAccountForgetsTheStoredUser() {
        reopenAfterAnInterruptedSignIn();
        // Captured before switching so the server can be asked afterwards whether it still knows
        // the token.
        String token = session().getLoggedUser().getToken();

        // Switching account must delete the token on the server, clear the stored user and hotels,
        // and return to the password form.
        tap(R.id.form_login_switch_account_no_pass);
        waitFor("the token to be deleted", () -> !ExtranetServer.knowsToken(token));
        assertTrue(view(R.id.form_login_with_pass_container).isShown());
        assertFalse(view(R.id.form_login_no_pass_container).isShown());
        assertNull(session().getLoggedUser());
        assertNull(session().getMyHotels());
    }

    @Test
    public void resetsAForgottenPassword() {
        launch(null);
        // Tapping form_login_switch_account_with_pass shows the reset-password container.
        tap(R.id.form_login_switch_account_with_pass);
        assertTrue(view(R.id.form_login_reset_pass_container).isShown());
        type(R.id.email_edit_text_reset_pass, EMAIL);
        click(R.id.form_login_reset_pass_button);
        // The confirmation repeats the e-mail, and its button returns to the password form with
        // the e-mail already filled in.
        waitFor("the reset confirmation", () -> view(R.id.form_login_reset_success_container).isShown());
        assertEquals(EMAIL, text(view(R.id.reset_success_email)));

        idle(1000);
        click(R.id.form_login_reset_success_button);
        idle(1000);
        assertTrue(view(R.id.form_login_with_pass_container).isShown());
        assertEquals(EMAIL, text(view(R.id.input_email)));
    }

    @Test
    public void resetFormValidatesAndShowsTheServerRefusal() {
        launch(null);
        tap(R.id.form_login_switch_account_with_pass);
        // An empty and then a malformed e-mail are refused on the reset field itself; a
        // well-formed unknown address gets the server's message on the same field and no success
        // view.
        click(R.id.form_login_reset_pass_button);
        assertEquals(activity.getString(R.string.form_login_error_email_empty_validation),
                error(R.id.email_edit_text_reset_pass_layout));

        type(R.id.email_edit_text_reset_pass, "jane.doe");
        idle(1000);
        click(R.id.form_login_reset_pass_button);
        assertEquals(activity.getString(R.string.form_login_error_email_validation),
                error(R.id.email_edit_text_reset_pass_layout));

        type(R.id.email_edit_text_reset_pass, "nobody@example.com");
        idle(1000);
        click(R.id.form_login_reset_pass_button);
        waitFor("the server's refusal", () -> "No account uses this e-mail address".equals(
                String.valueOf(error(R.id.email_edit_text_reset_pass_layout))));
        assertFalse(view(R.id.form_login_reset_success_container).isShown());
    }

    @Test
    public void aRefusedTokenSignsTheUserOut() throws Exception {
        reopenAfterAnInterruptedSignIn();
        // The server restarts and forgets every session: it refuses the stored token.
        ExtranetServer.start(port);
        click(R.id.btn_no_pass_login);
        MainActivity refused = activity;
        // A refused token finishes this activity and starts a new one, and the stored user and
        // login flag are cleared.
        waitFor("the app to restart", () -> shadowOf(refused).peekNextStartedActivity() != null);
        assertTrue(refused.isFinishing());
        assertNull(session().getLoggedUser());
        assertFalse(session().isLoggedIn());

        launch(shadowOf(refused).getNextStartedActivity());
        assertTrue(view(R.id.form_login_with_pass_container).isShown());
        assertFalse(view(R.id.form_login_no_pass_container).isShown());
        // The relaunched app shows the password form and the http 419 message in a snackbar.
        assertEquals(activity.getString(R.string.error_request_http_419), snackbarText());
    }

    /** Signs in while the connection drops before the hotels load, then opens the app again. */
    private void reopenAfterAnInterruptedSignIn() {
        // Ends with a stored user whose hotels did not load, so isLoggedIn is false, and then
        // relaunches with the network restored.
        launch(null);
        submit(EMAIL, PASSWORD);
        idle(900);
        // The sign-in request has left (after the button's 850 ms animation); the connection drops.
        ConnectivityManager network = (ConnectivityManager) ExtranetApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network info makes the device appear offline to code that checks it.
        shadowOf(network).setActiveNetworkInfo(null);
        // The sign-in reply still arrives and stores the user; the loading that follows then fails
        // with the no-network snackbar.
        waitFor("the signed-in user", () -> session().getLoggedUser() != null);
        idle(1000);
        assertEquals(activity.getString(R.string.error_no_network), snackbarText());
        assertFalse(session().isLoggedIn());
        // Restoring the saved info before launch(null) lets the reopened app reach the server.
        shadowOf(network).setActiveNetworkInfo(online);
        launch(null);
    }

    /** Taps a field's end icon, at its right edge inside the padding. */
    private void tapEndIcon(TextView field) {
        float x = field.getWidth() - field.getPaddingRight() - 1, y = field.getHeight() / 2f;
        // A DOWN and an UP at the same point and time are dispatched straight to the field, which
        // handles them as a tap on its drawable.
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    private void submit(String email, String password) {
        // Both fields are always typed, empty strings included, so each call sets the whole form
        // before the button is tapped.
        type(R.id.input_email, email);
        type(R.id.input_password, password);
        idle(1000);
        click(R.id.btn_login_with_pass);
    }
}
