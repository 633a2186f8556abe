/*
 * Shows a keypad dialog for typing a positive number with up to eleven integer and three fraction
 * digits. onCreateView wires listeners that all work on valueText and freshValue: digit keys
 * append, backspace removes, and the complete button passes the parsed value to onNumberSelected.
 * freshValue starts true in onCreateDialog. It is cleared by InitialValueSetter when a subclass
 * supplies an initial value, or else by the first key press.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.ResizableTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public abstract class NumberInputDialog extends DialogFragment {
  public static final String tag = NumberInputDialog.class.getSimpleName();

  ResizableTextView valueText;
  /**
   * While true, the next digit replaces the shown text, and backspace clears all of it instead of
   * removing one character.
   */
  boolean freshValue;

  protected abstract Double getInitialValue();
  protected abstract void onNumberSelected(double value);

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_number_input, container, false);
    valueText = (ResizableTextView) view.findViewById(R.id.current_value);
    // Posted so that it runs after the current creation steps, by which time onCreateDialog has
    // already set freshValue.
    view.post(new InitialValueSetter(this));

    // The backspace listener goes on the icon's parent, so the whole area around the icon acts as
    // the key.
    ImageView backspaceIcon = (ImageView) view.findViewById(R.id.backspace);
    ViewUtils.setBackgroundCompat(backspaceIcon,
        ViewUtils.getTintedDrawable(getContext(), R.drawable.ic_backspace, R.color.black54));
    ((View)backspaceIcon.getParent()).setOnClickListener(new BackspaceClickListener(this));

    LinearLayout keypad = (LinearLayout) view.findViewById(R.id.keypad_area);
    // Each view tagged as a number key gets a digit listener, which appends the view's text and so
    // requires the view to be a CustomTextView.
    for (View keyView : ViewUtils.findViewsByTag(keypad, getString(R.string.ni_number_tag))) {
      keyView.setOnClickListener(new DigitClickListener(this));
    }

    Button backButton = (Button) view.findViewById(R.id.cancel_btn);
    backButton.setOnClickListener(new NumberCancelClickListener(this));

    Button applyButton = (Button) view.findViewById(R.id.completed_btn);
    applyButton.setOnClickListener(new NumberCompleteClickListener(this));

    return view;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialog.getWindow().requestFeature(Window.FEATURE_PROGRESS);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    setCancelable(true);

    freshValue = true;

    return dialog;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);

    dismiss();
  }

}
