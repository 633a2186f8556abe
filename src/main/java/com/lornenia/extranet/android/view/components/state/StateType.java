/*
 * Lists the display states, each pairing a colour resource with a text label. The enum is used to
 * colour state views and to turn a label back into its state.
 */
package com.lornenia.extranet.android.view.components.state;

import com.lornenia.extranet.android.R;

/**
 * Les types d'états avec leurs couleurs correspondantes.
 */
public enum StateType {
  PURPOSE(R.color.blueLight, "purpose"),
  OPEN(R.color.blueTwo, "open"),
  WAITING(R.color.yellowOne, "waiting"),
  SUCCESS(R.color.greenOne, "ok"),
  CANCEL(R.color.redOne, "cancelled"),
  NOTIFICATION_RED(R.color.redTwo, "");

  private final int colorRes;

  private final String label;

  StateType(int colorRes, String label) {
    this.colorRes = colorRes;
    this.label = label;
  }

  /**
   * Linear search comparing each state's label with equals. For example, "ok" gives SUCCESS, while
   * an unknown label or null falls back to OPEN.
   */
  public static StateType fromLabel(String label) {
    StateType[] values = StateType.values();
    for (StateType state : values) {
      if (state.getLabel().equals(label)) {
        return state;
      }
    }
    return OPEN;
  }

  public int getColorRes() {
    return colorRes;
  }

  public String getLabel() {
    return label;
  }

}
