/*
 * Edits an account name and sends it to the server through a request built by a subclass. The save
 * button's listener validates the text and calls submit, which puts the trimmed name into the
 * request's params and hands it to ExtranetApplication.checkNetworkAndRun with a SuccessHandler
 * and an ErrorHandler. Success notifies the ResultListener and dismisses. An HTTP 400 is shown
 * inline on inputLayout, while other failures dismiss and reach the base fragment with a retry
 * that calls submit again. Every dismiss, including the self-dismiss on pause and before state
 * saving, unsubscribes the latest request.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.rest.exceptions.ExtranetServerException;
import com.lornenia.extranet.android.rest.exceptions.errors.ExtranetError;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.fragments.base.BaseFragment;

import javax.net.ssl.HttpsURLConnection;

import rx.functions.Action1;

/**
 * A dialog to edit the account name.
 */
public abstract class AccountNameDialog extends DialogFragment implements DialogInterface.OnCancelListener {
  /**
   * Shared log tag, also used by SuccessHandler and ErrorHandler.
   */
  static final String tag = AccountNameDialog.class.getSimpleName();

  /**
   * These three fields are package-private so the listeners and handlers in this package can read
   * the text, show errors and deliver the result; the views are set in onCreateView and are null
   * before it runs.
   */
  EditText nameInput;
  ResultListener listener;
  TextInputLayout inputLayout;
  /**
   * Holds only the request from the latest submit, so onDismiss cancels just that one's
   * subscription.
   */
  private BaseRequest request;

  /**
   * A null return makes submit stop after clearing the error, so nothing is sent.
   */
  protected abstract BaseRequest createRequest();

  protected abstract String getTitle();

  protected abstract String getInitialName();

  /**
   * May return null, in which case forwarded errors are not shown anywhere.
   */
  protected abstract BaseFragment getBaseFragment();

  /**
   * Returns the container view that is handed to the network check together with the request.
   */
  protected abstract ViewGroup getContainer();

  /**
   * Interface to listen for the name change result.
   */
  public interface ResultListener {
    /**
     * Callback when the name was successfully changed.
     */
    void onResult(Object object);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_account_edit_name, container, false);

    Button backButton = (Button) view.findViewById(R.id.cancel_btn);
    backButton.setOnClickListener(new AccountCancelClickListener(this));

    Button applyButton = (Button) view.findViewById(R.id.save_btn);
    applyButton.setOnClickListener(new AccountSaveClickListener(this));
    inputLayout = (TextInputLayout) view.findViewById(R.id.text_input);

    ((CustomTextView) view.findViewById(R.id.title)).setText(getTitle());

    nameInput = (EditText) view.findViewById(R.id.edit_text);
    nameInput.setText(getInitialName());

    // Puts the cursor after the prefilled name; getInitialName is called again here, so it must
    // return the same non-null value as for setText.
    nameInput.setSelection(getInitialName().length());

    return view;
  }

  public void setListener(ResultListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    // Window features must be requested before the dialog gets its content, which is why this is
    // done in onCreateDialog.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialog.getWindow().requestFeature(Window.FEATURE_PROGRESS);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    setCancelable(true);

    return dialog;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // A visible dialog that is not already being removed dismisses itself before its state is
    // saved.
    if (isVisible() && !isRemoving()) {
      dismiss();
    }

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);

    dismiss();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Either value can be null, for instance before the first submit. Unsubscribing keeps a late
    // response from reaching SuccessHandler or ErrorHandler after the dialog is gone.
    if (request != null && request.getSubscription() != null) {
      request.getSubscription().unsubscribe();
    }

    super.onDismiss(dialog);
  }

  /**
   * Hides the soft keyboard opened for the name input.
   */
  public void hideKeyboard() {
    if (nameInput != null) {
      InputMethodManager imm = (InputMethodManager) nameInput.getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
    }
  }

  @Override
  public void onPause() {
    // Same check as in onSaveInstanceState: pausing closes a showing dialog, and onDismiss then
    // cancels any pending request.
    if (isVisible() && !isRemoving()) {
      dismiss();
    }

    super.onPause();
  }

  final void submit() {
    // Removes the error from an earlier attempt, so a retry starts without a stale message.
    clearError();
    // Account name edit request
    request = createRequest();
    if (request != null) {
      Bundle params = new Bundle();
      // The name is sent under the key bundle_account_fullname, with surrounding whitespace
      // removed.
      params.putString("bundle_account_fullname", nameInput.getText().toString().trim());
      request.setParams(params);

      // A false result from checkNetworkAndRun leads straight to dismiss() instead of waiting for a
      // callback.
      if (!ExtranetApplication.instance
          .checkNetworkAndRun(getContainer(), request, createSuccessCallback(), createErrorCallback())) {
        dismiss();
      }
    }
  }

  @NonNull
  private Action1<Object> createSuccessCallback() {
    // Each submit makes fresh handlers bound to this dialog; the error handler carries the retry
    // that calls submit again.
    return new SuccessHandler(this);
  }

  @NonNull
  private Action1<Throwable> createErrorCallback() {
    return new ErrorHandler(this);
  }

  /**
   * Only an HTTP 400 from ExtranetServerException stays inside the dialog as an inline field
   * error. It shows the first item's message when the list has items, or else the top-level
   * message. Every other failure goes to dismiss() and then to the base fragment with a retry listener.
   */
  void handleError(Throwable e, ActionListener listener) {
    if (e instanceof ExtranetServerException) {
      if (((ExtranetServerException) e).getStatusCode() == HttpsURLConnection.HTTP_BAD_REQUEST) {
        ExtranetError error = ((ExtranetServerException) e).getError();
        String errorCode = error.getCode();
        AppLog.logVerbose(tag, "ERROR CODE: " + errorCode);
        if (!error.getErrors().isEmpty()) {
          // With two entries in the list, only the first entry's message is shown. The dialog
          // stays open so the user can correct the name and save again.
          inputLayout.setError(error.getErrors().get(0).getMessage());
        } else {
          inputLayout.setError(error.getMessage());
        }
      } else {
        dismiss();
        forwardError(e, listener);
      }
    } else {
      dismiss();
      forwardError(e, listener);
    }

  }

  private void forwardError(Throwable e, ActionListener listener) {
    // Without a base fragment the error is dropped, after the dialog has already been dismissed.
    BaseFragment fragment = getBaseFragment();
    if (fragment != null) {
      fragment.showError(e, listener);
    }
  }

  private void clearError() {
    inputLayout.setError("");
  }

}
