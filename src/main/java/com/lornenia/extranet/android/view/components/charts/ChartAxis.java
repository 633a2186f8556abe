package com.lornenia.extranet.android.view.components.charts;

/**
 * Axis settings of the charts.
 */
public class ChartAxis {

  /**
   * Where an axis draws its labels: not at all, or outside the data area.
   */
  public enum LabelPosition {
    NONE,
    OUTSIDE
  }
}
