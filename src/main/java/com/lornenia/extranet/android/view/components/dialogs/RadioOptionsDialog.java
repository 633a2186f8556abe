/*
 * Lets the user pick one string from a list and reports it to a subclass. onCreateView seeds
 * selectedOption with the current value and fills optionsList through OptionsAdapter. Each row
 * gets a RadioCheckListener that stores the checked option and unchecks the other visible rows.
 * The complete button passes selectedOption to onOptionSelected and dismisses. Cancel, back and
 * outside touches dismiss without reporting anything.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.entries.EntryRadio;

import java.util.List;

public abstract class RadioOptionsDialog extends DialogFragment {
  /**
   * Package-private so RadioCheckListener and RadioCompleteClickListener can walk the list rows
   * and update or report the choice.
   */
  ListView optionsList;
  String selectedOption;

  protected abstract String getCurrentValue();
  protected abstract List<String> getOptions();
  protected abstract void onOptionSelected(String selectedOption);

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_radio_options, container, false);
    // Must be non-null because getView compares it with equals. If it matches no option, no row
    // starts checked and complete reports it unchanged.
    selectedOption = getCurrentValue();

    optionsList = (ListView) view.findViewById(R.id.optionsList);
    optionsList.setAdapter(new OptionsAdapter(getOptions()));

    Button cancelButton = (Button) view.findViewById(R.id.cancel_btn);
    cancelButton.setOnClickListener(new RadioCancelClickListener(this));

    Button applyButton = (Button) view.findViewById(R.id.completed_btn);
    applyButton.setOnClickListener(new RadioCompleteClickListener(this));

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

    return dialog;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);

    dismiss();
  }

  class OptionsAdapter extends BaseAdapter implements ListAdapter {
    final List<String> options;
    /**
     * Outer dialog reference, read by RadioCheckListener to update selectedOption and reach the
     * list rows.
     */
    final RadioOptionsDialog dialog = RadioOptionsDialog.this;

    public OptionsAdapter(List<String> options) {
      this.options = options;
    }

    @Override public int getCount() {
      return options.size();
    }

    @Override public Object getItem(int position) {
      return options.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      OptionViewHolder holder;
      if (convertView == null) {
        // Rows are inflated once and then recycled; the holder stored in the tag saves looking up
        // the entry again on reuse.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.view_dialog_radio_option, null, false);

        holder = new OptionViewHolder();
        holder.entry = (EntryRadio) convertView.findViewById(R.id.entry);
        convertView.setTag(holder);
      } else {
        holder = (OptionViewHolder) convertView.getTag();
      }
      holder.entry.setText(options.get(position));
      // Detach the previous listener so rebinding the check state does not report an old position.
      holder.entry.setOnCheckedChangeListener(null);
      // Every bind sets the check state, so a recycled row never keeps a stale check mark.
      holder.entry.setChecked(selectedOption.equals(options.get(position)));
      // The position is captured on each bind, so a recycled row reports the option it currently
      // shows.
      holder.entry.setOnCheckedChangeListener(new RadioCheckListener(this, position));

      return convertView;
    }

    private class OptionViewHolder {
      EntryRadio entry;
    }
  }
}
