package com.lornenia.extranet.android.view.components.dialogs;

import android.support.v7.widget.AppCompatRadioButton;
import android.widget.CompoundButton;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.entries.EntryRadio;

class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
  final int position;
  final RadioOptionsDialog.OptionsAdapter adapter;

  RadioCheckListener(RadioOptionsDialog.OptionsAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  /**
   * Only a check acts; an uncheck is ignored.
   */
  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked){
      adapter.dialog.selectedOption = adapter.options.get(position);
      // Unchecks the radio_btn of every other visible row, matching rows by their button rather
      // than by child index, since getChildAt counts visible rows only. Each row
      // root must be an EntryRadio for the cast.
      for (int index = 0; index < adapter.dialog.optionsList.getChildCount(); index++) {
        AppCompatRadioButton radio = (AppCompatRadioButton) ((EntryRadio) adapter.dialog.optionsList
            .getChildAt(index)).findViewById(R.id.radio_btn);
        if (radio != buttonView) {
          radio.setChecked(false);
        }
      }
    }
  }
}
