package com.lornenia.extranet.android.view.components.weekdaypicker;

/**
 * Supplies the four colour values a day view uses for its two states.
 */
public interface WeekDayStyle {
  int getInactiveBackground();

  int getActiveBackground();

  int getInactiveTextColor();

  int getActiveTextColor();
}
