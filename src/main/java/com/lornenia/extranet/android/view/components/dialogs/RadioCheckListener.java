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
      // Unchecks every other row's radio_btn by child index. getChildAt counts visible rows, so an
      // index matches an adapter position only while position 0 is the first visible row. Each row
      // root must be an EntryRadio for the cast.
      for (int index = 0; index < adapter.dialog.optionsList.getChildCount(); index++) {
        if (index != position) {
          ((AppCompatRadioButton) ((EntryRadio) adapter.dialog.optionsList.getChildAt(index))
              .findViewById(R.id.radio_btn)).setChecked(false);
        }
      }
    }
  }
}
