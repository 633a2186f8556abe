package com.lornenia.extranet.android.view.fragments.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.LoggedUser;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.exceptions.ExtranetServerException;
import com.lornenia.extranet.android.rest.exceptions.errors.ExtranetError;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.edittext.ShowHidePasswordEditText;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarStyle;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * This class represents a view with a login form.
 */
public class LoginFragment extends ToolbarFragment {

    /**
     * Tag used for the lifecycle log lines below.
     */
    public static final String TAG = LoginFragment.class.getSimpleName();

    ProgressDialog progressDialog;

    FrameLayout rootLayout;
    TextInputLayout emailLayout;
    EditText emailInput;
    TextInputLayout passwordLayout;
    ShowHidePasswordEditText passwordInput;
    View passwordLoginContainer;
    AppCompatButton passLoginButton;

    TextView noPassEmailText;
    AppCompatButton noPassLoginButton;
    View noPassContainer;
    private ButtonFlat switchAccountNoPassButton;

    private View resetPasswordContainer;
    TextInputLayout resetEmailLayout;
    EditText resetEmailInput;
    AppCompatButton resetPasswordButton;
    private ButtonFlat resetPasswordBackButton;

    private View resetSuccessContainer;
    TextView resetSuccessEmailText;
    private AppCompatButton resetSuccessButton;

    private View.OnFocusChangeListener emailFocusListener;
    View.OnFocusChangeListener originalEmailFocusListener;
    private View.OnFocusChangeListener passwordFocusListener;
    View.OnFocusChangeListener originalPasswordFocusListener;

    private TextView.OnEditorActionListener passwordEditorActionListener;
    private TextView.OnEditorActionListener resetEmailEditorActionListener;

    private View.OnClickListener noPassLoginListener;
    private View.OnClickListener passLoginListener;
    private View.OnClickListener switchAccountNoPassListener;
    private View.OnClickListener switchAccountWithPassListener;
    private ButtonFlat switchAccountWithPassButton;
    private View.OnClickListener resetPasswordListener;
    private View.OnClickListener resetBackListener;
    private View.OnClickListener resetSuccessListener;
    private View.OnClickListener snackbarActionListener;

    /**
     * Set in onCreate from config_longAnimTime and shared by all fades in this form.
     */
    private int animationDuration;

    /**
     * Check user login: if a user with a token is stored while the logged-in flag is unset (the
     * login screen shows only then), the user is remembered and may continue without a password.
     *
     * @return True if the user is logged in.
     */
    public static boolean isLoggedIn() {
        LoggedUser user = ExtranetApplication.instance.getComponent().getLoggedUser();
        // All three conditions must hold. The login screen shows only while the logged-in flag is
        // unset, so a stored user with a token there is one whose hotels were not loaded yet.
        return user != null && !ExtranetApplication.instance.getComponent().isLoggedIn()
                && user.getToken() != null;
    }

    /**
     * Animates the view transition to the corresponding state container based on the state
     * indicated by the value of <code>show</code>.
     *
     * @param hide The state to be hidden.
     * @param show The state to be shown.
     */
    void animateSwitch(final int hide, final int show) {
        // States are 0 for the password form, 1 for the no-password form, 2 for reset and 3 for
        // reset success. Unknown values map to the password form.
        final View hideView = getStateView(hide);
        final View showView = getStateView(show);
        // The view starts transparent but visible so the fade-in has something to show. A null
        // listener drops any listener left on the view's animator by an earlier fade.
        showView.setAlpha(0f);
        showView.setVisibility(View.VISIBLE);
        showView.animate()
                .alpha(1f)
                .setDuration(animationDuration)
                .setListener(null);

        // The hidden view becomes GONE, and the buttons are re-enabled, only when this fade-out
        // ends.
        hideView.animate()
                .alpha(0f)
                .setDuration(animationDuration)
                .setListener(new ShowHideAnimationListener(this, hideView, showView));
    }

    /**
     * Displays the error based on the provided code. For code 1 while the user is logged in,
     * it switches to the complete form.
     *
     * @param errorCode Error code which will produce specific error messages.
     * @param message   Message to display, or null to use the default one.
     */
    void showFormError(final int errorCode, final String message) {
        // Codes 0 and 1 and unknown codes end in a snackbar. Codes 2 to 4 show only an inline
        // field error.
        boolean cont = true;

        switch (errorCode) {
            case 0: {
                break;
            }

            case 1: {
                // A logged-in user is moved from the no-password form to the full form, with the
                // shown email copied in.
                if (isLoggedIn()) {
                    animateSwitch(1, 0);
                    emailInput.setText(noPassEmailText.getText());
                }

                passwordLayout.setError(message);
                passwordInput.requestFocus();
                break;
            }

            case 2: {
                emailLayout.setError(message);
                emailInput.requestFocus();
                cont = false;
                break;
            }

            case 3: {
                passwordLayout.setError(message);
                passwordInput.requestFocus();
                cont = false;
                break;
            }

            case 4: {
                resetEmailLayout.setError(message);
                resetEmailInput.requestFocus();
                cont = false;
                break;
            }
        }

        if (cont) {
            // A null message falls back to the default text. The snackbar action retries through
            // snackbarActionListener.
            Snackbar.make(rootLayout,
                    message == null ? getString(R.string.form_login_error_message_default) : message,
                    Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.form_login_error_message_action_label),
                            snackbarActionListener).show();
        }

        // Buttons are re-enabled whatever the code was.
        setButtonsEnabled(true);
    }

    /**
     * Enables or disables the loading dialog according to the value of <code>loading</code>.
     *
     * @param loading        A boolean value with the state of the loading.
     * @param loadingMessage The message displayed by the progress dialog.
     */
    void setLoading(boolean loading, String loadingMessage) {
        if (loading) {
            // Each true call creates and shows a new dialog, and this field keeps the latest one.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(loadingMessage);
            progressDialog.show();
        } else {
            // A false call with no dialog is allowed, and it still re-enables the buttons.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            setButtonsEnabled(true);
        }
    }

    /**
     * Shortcut for the current user of the ExtranetApplication.
     *
     * @return The logged user object if exists.
     */
    public static LoggedUser getLoggedUser() {
        return ExtranetApplication.instance.getComponent().getLoggedUser();
    }

    /**
     * Finds the form views, binds them to their fields and shows the container
     * matching the login state.
     */
    private void findViews() {
        passwordLoginContainer = rootLayout.findViewById(R.id.form_login_with_pass_container);
        noPassContainer = rootLayout.findViewById(R.id.form_login_no_pass_container);
        resetPasswordContainer = rootLayout.findViewById(R.id.form_login_reset_pass_container);
        resetSuccessContainer = rootLayout.findViewById(R.id.form_login_reset_success_container);

        // Both reset containers start hidden. Only one of the password and no-password forms is
        // shown below.
        resetPasswordContainer.setVisibility(View.GONE);
        resetSuccessContainer.setVisibility(View.GONE);

        emailLayout = (TextInputLayout) rootLayout.findViewById(R.id.input_email_layout);
        // Error display must be enabled for setError to show text under the field.
        emailLayout.setErrorEnabled(true);

        passwordLayout = (TextInputLayout) rootLayout.findViewById(R.id.input_password_layout);
        passwordLayout.setErrorEnabled(true);

        emailInput = (EditText) rootLayout.findViewById(R.id.input_email);
        passwordInput = (ShowHidePasswordEditText) rootLayout.findViewById(R.id.input_password);

        passLoginButton = (AppCompatButton) rootLayout.findViewById(R.id.btn_login_with_pass);
        switchAccountWithPassButton = (ButtonFlat) rootLayout.findViewById(R.id.form_login_switch_account_with_pass);

        noPassEmailText = (TextView) rootLayout.findViewById(R.id.email_no_pass_text_view);
        noPassLoginButton = (AppCompatButton) rootLayout.findViewById(R.id.btn_no_pass_login);
        switchAccountNoPassButton = (ButtonFlat) rootLayout.findViewById(R.id.form_login_switch_account_no_pass);

        resetEmailLayout = (TextInputLayout) rootLayout.findViewById(R.id.email_edit_text_reset_pass_layout);
        resetEmailLayout.setErrorEnabled(true);

        resetEmailInput = (EditText) rootLayout.findViewById(R.id.email_edit_text_reset_pass);
        resetPasswordButton = (AppCompatButton) rootLayout.findViewById(R.id.form_login_reset_pass_button);
        resetPasswordBackButton = (ButtonFlat) rootLayout.findViewById(R.id.form_login_reset_pass_back_button);

        resetSuccessEmailText = (TextView) rootLayout.findViewById(R.id.reset_success_email);
        resetSuccessButton = (AppCompatButton) rootLayout.findViewById(R.id.form_login_reset_success_button);

        ((ImageView) rootLayout.findViewById(R.id.icon_username_reset_pass))
                .setImageDrawable(ViewUtils.getTintedDrawable(getContext(), R.drawable.ic_envelope, R.color.white100));

        if (isLoggedIn()) {
            noPassContainer.setVisibility(View.VISIBLE);
            passwordLoginContainer.setVisibility(View.GONE);
            // getLoggedUser() is non-null here because isLoggedIn() checked it.
            noPassEmailText.setText(getLoggedUser().getUser().getUsername());
        } else {
            noPassContainer.setVisibility(View.GONE);
            passwordLoginContainer.setVisibility(View.VISIBLE);
        }

        //Check if there's any error message
        if (getMainActivity().getIntent().getExtras() != null
                && getMainActivity().getIntent().getExtras().containsKey("pending_error_msg")) {
            // The extra is not removed, so every bind while this intent is current shows the
            // message again.
            SnackbarBuilder.getInstance().make(getCoordinatorLayout(),
                    getMainActivity().getIntent().getExtras().getString("pending_error_msg"),
                    Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.snackbar_close_action_label), null)
                    .setStyle(SnackbarStyle.NORMAL).show();
        }
    }

    /**
     * Create all required listeners for the view buttons and its fields.
     */
    private void createListeners() {
        // Buttons take these listeners by field: the password form's switch button opens the reset
        // form, the no-password switch button gets AutoLoginClickListener and the no-password
        // login button gets BackClickListener.
        switchAccountWithPassListener = new ShowResetPasswordListener(this);
        switchAccountNoPassListener = new AutoLoginClickListener(this);
        passLoginListener = new LoginSubmitClickListener(this);
        noPassLoginListener = new BackClickListener(this);

        // One action mode callback is shared by both inputs.
        final ActionMode.Callback actionModeCallback = ViewUtils.createActionModeCallback();
        if (emailInput != null) {
            emailInput.setCustomSelectionActionModeCallback(actionModeCallback);
        }

        if (passwordInput != null) {
            // This replaces any input type set in the layout.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordInput.setCustomSelectionActionModeCallback(actionModeCallback);
        }

        // The password input's IME action goes to EmailEditorActionListener, and the reset email
        // input's goes to PasswordEditorActionListener.
        passwordEditorActionListener = new EmailEditorActionListener(this);
        resetEmailEditorActionListener = new PasswordEditorActionListener(this);
        resetPasswordListener = new ForgotPasswordClickListener(this);
        resetSuccessListener = new ResetSuccessListener(this);
        snackbarActionListener = new SnackbarRetryListener(this);
        resetBackListener = new ResetPasswordBackListener(this);
        emailFocusListener = new EmailFocusChangeListener(this);
        passwordFocusListener = new PasswordFocusChangeListener(this);
    }

    /**
     * Attach the event listeners to the specific buttons and the keyboard actions of the
     * login form.
     */
    private void attachListeners() {
        //No pass form listeners
        switchAccountNoPassButton.setOnClickListener(switchAccountNoPassListener);

        //Form with password listeners
        switchAccountWithPassButton.setOnClickListener(switchAccountWithPassListener);
        passLoginButton.setOnClickListener(passLoginListener);
        noPassLoginButton.setOnClickListener(noPassLoginListener);
        passwordInput.setOnEditorActionListener(passwordEditorActionListener);
        resetEmailInput.setOnEditorActionListener(resetEmailEditorActionListener);

        //Reset password listeners
        resetPasswordBackButton.setOnClickListener(resetBackListener);
        resetPasswordButton.setOnClickListener(resetPasswordListener);
        resetSuccessButton.setOnClickListener(resetSuccessListener);

        // The existing focus listeners are read before they are replaced, so the wrappers can
        // delegate to them. Reversing the order would make each wrapper call itself.
        originalEmailFocusListener = emailInput.getOnFocusChangeListener();
        originalPasswordFocusListener = passwordInput.getOnFocusChangeListener();
        emailInput.setOnFocusChangeListener(emailFocusListener);
        passwordInput.setOnFocusChangeListener(passwordFocusListener);
    }

    /**
     * Shows a progress dialog and starts the login request once the login button
     * animation ends.
     */
    final void startLoginProgress() {
        // The dialog shows at once, and LoginClickListener sends the request when the 850 ms
        // button animation ends.
        setLoading(true, getString(R.string.form_login_authentication_message));

        ViewCompat.animate(passLoginButton)
                .setDuration(850L)
                .setListener(new LoginClickListener(this))
                .start();
    }

    /**
     * If there's no information loading at the moment, display a progress dialog.
     * Then animates the login button.
     */
    final void startLoadingInfo() {
        // If a dialog is still up, for example from login, it is reused instead of stacking a
        // second one.
        if (progressDialog == null) {
            setLoading(true, getString(R.string.form_login_get_information_message));
        }

        ViewCompat.animate(passLoginButton)
                .setDuration(850L)
                .setListener(new LoginButtonListener(this))
                .start();
    }

    /**
     * Each factory returns a new callback bound to this fragment.
     */
    final Action1<LoggedUser> loginSuccessAction() {
        return new LoginSuccessListener(this);
    }

    final Action1<Throwable> loginErrorAction() {
        return new LoginErrorListener(this);
    }

    final Action1<ArrayList<MyHotel>> hotelsAction() {
        return new PostLoginListener(this);
    }

    final Action1<Throwable> hotelsErrorAction() {
        return new PostLoginErrorListener(this);
    }

    /**
     * Static, so these callbacks hold no fragment.
     */
    static Action1 noOpAction() {
        return new LogoutSuccessListener();
    }

    static Action1<Throwable> noOpErrorAction() {
        return new LogoutErrorListener();
    }

    final Action1 forgotPasswordSuccessAction() {
        return new ForgotPasswordSuccessListener(this);
    }

    final Action1<Throwable> forgotPasswordErrorAction() {
        return new ResetPasswordErrorListener(this);
    }

    /**
     * Returns the container view of the form state according to the received parameter.
     *
     * @param state The state for which we want an specific container.
     * @return A view that contains the state container.
     */
    private View getStateView(int state) {
        final View stateView;

        switch (state) {
            case 0: {
                stateView = passwordLoginContainer;
                break;
            }

            case 1: {
                stateView = noPassContainer;
                break;
            }

            case 2: {
                stateView = resetPasswordContainer;
                break;
            }

            case 3: {
                stateView = resetSuccessContainer;
                break;
            }

            default: {
                stateView = passwordLoginContainer;
            }
        }

        return stateView;
    }

    // region Helpers

    /**
     * Helper method to hide a view with fade out animation.
     *
     * @param view The view that is going to be hidden.
     */
    void hideWithFade(final View view) {
        // Visibility changes to GONE only when the fade ends, so the view keeps its space during
        // the fade.
        view.animate()
                .alpha(0f)
                .setDuration(animationDuration)
                .setListener(new HideAnimationListener(this, view));
    }

    /**
     * Helper method to show a view with a fade in animation.
     *
     * @param view The view to be shown.
     */
    void showWithFade(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // A null listener clears any end listener left by an earlier hideWithFade on this view.
        view.animate()
                .alpha(1f)
                .setDuration(animationDuration)
                .setListener(null);
    }

    /**
     * Clears the error of the given field if it is a TextInputLayout, otherwise clears
     * the errors of all the fields.
     *
     * @param field Field whose error is cleared, or null to clear all the errors.
     */
    void clearFieldErrors(final View field) {
        // Anything other than a TextInputLayout, including null or an EditText, clears the errors
        // of all three fields.
        if (field != null && field instanceof TextInputLayout) {
            ((TextInputLayout) field).setError(null);
        } else {
            emailLayout.setError(null);
            passwordLayout.setError(null);
            resetEmailLayout.setError(null);
        }
    }
    // endregion

    //region Overriden methods
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Needs resources, so it is read here rather than at field initialisation.
        animationDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
    }

    @Override
    protected void bindViews(View rootView) {
        // The root must be a FrameLayout. The order matters: the listeners use the found views,
        // and attaching needs both views and listeners.
        rootLayout = (FrameLayout) rootView;
        findViews();
        createListeners();
        attachListeners();
        setButtonsEnabled(true);
    }

    @Override
    public void showError(Throwable error, ActionListener listener) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (error instanceof ExtranetServerException) {
            // Only HTTP 400 is mapped to form errors. Other server statuses go to the base
            // handler, and other throwables show the default snackbar.
            if (((ExtranetServerException) error).getStatusCode() == 400) {
                final ExtranetError extranetError = ((ExtranetServerException) error).getError();
                final String errorCode = extranetError.getCode();

                // USER_NOT_FOUND marks the email field, INVALID_CREDENTIALS the password field,
                // and INVALID_LOGIN shows the server message in a snackbar. Other 400 codes show
                // nothing.
                if (errorCode.equals("USER_NOT_FOUND")) {
                    showFormError(2, extranetError.getMessage());
                } else if (errorCode.equals("INVALID_CREDENTIALS")) {
                    showFormError(3, extranetError.getMessage());
                } else if (errorCode.equals("INVALID_LOGIN")) {
                    showFormError(0, extranetError.getMessage());
                }
            } else {
                super.showError(error, listener);
            }
        } else {
            showFormError(0, null);
        }

        // Buttons are re-enabled on every path.
        setButtonsEnabled(true);
    }

    @Override
    public boolean useDrawer() {
        // This screen never blocks on loading.
        return false;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.LOGIN;
    }

    @Override
    protected int getContentLayoutId() {
        // Returns the layout this fragment inflates.
        return R.layout.fragment_login;
    }

    /**
     * This screen leaves the toolbar as it is.
     */
    @Override
    protected void configureToolbar() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackScreenLoad();
    }

    @Override
    protected void initViews() {
        // The drawer is hidden while logging in.
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }
    //endregion

    //region Fragment Lifecycle
    @Override
    public void onPause() {
        super.onPause();
        // On pause any dialog is dismissed and the buttons are re-enabled.
        setLoading(false, null);
        AppLog.logVerbose(TAG, "on Pause View");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.logVerbose(TAG, "on Destroy View");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.logVerbose(TAG, "on Detach");
    }
    //endregion

    public void setButtonsEnabled(boolean enabled) {
        // Disabling only removes click listeners, and the views stay clickable. The reset-success
        // button is never toggled here.
        if (enabled) {
            noPassLoginButton.setOnClickListener(noPassLoginListener);
            passLoginButton.setOnClickListener(passLoginListener);
            switchAccountWithPassButton.setOnClickListener(switchAccountWithPassListener);
            switchAccountNoPassButton.setOnClickListener(switchAccountNoPassListener);
            resetPasswordButton.setOnClickListener(resetPasswordListener);
            resetPasswordBackButton.setOnClickListener(resetBackListener);
        } else {
            noPassLoginButton.setOnClickListener(null);
            passLoginButton.setOnClickListener(null);
            switchAccountWithPassButton.setOnClickListener(null);
            switchAccountNoPassButton.setOnClickListener(null);
            resetPasswordButton.setOnClickListener(null);
            resetPasswordBackButton.setOnClickListener(null);
        }
    }
}
