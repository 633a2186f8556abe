/*
 * Forwards a click on a day view to the picker, which toggles that day's selection and its
 * colours.
 */
package com.lornenia.extranet.android.view.components.weekdaypicker;

import android.view.View;

class FridayClickListener implements View.OnClickListener {
  final WeekDayPicker picker;

  FridayClickListener(WeekDayPicker picker) {
    this.picker = picker;
  }

  @Override public void onClick(View v) {
    picker.toggleDay((WeekDayView) v);
  }
}
