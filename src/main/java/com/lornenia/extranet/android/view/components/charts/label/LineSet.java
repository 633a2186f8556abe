package com.lornenia.extranet.android.view.components.charts.label;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one line of a line chart, with the line's colour and thickness; lines are straight.
 */
public class LineSet {

  private final List<BaseLabel> points = new ArrayList<>();
  private int color;
  private float thickness = 1f;

  public LineSet() {
  }

  /**
   * One point per label, with the value at the same index.
   */
  public LineSet(String[] labels, float[] values) {
    for (int i = 0; i < labels.length; i++) {
      addPoint(new IconLabel(labels[i], values[i]));
    }
  }

  public void addPoint(BaseLabel point) {
    points.add(point);
  }

  public LineSet setColor(int color) {
    this.color = color;
    return this;
  }

  public LineSet setThickness(float thickness) {
    this.thickness = thickness;
    return this;
  }

  public LineSet setSmooth(boolean smooth) {
    return this;
  }

  public List<BaseLabel> getPoints() {
    return points;
  }

  public int getColor() {
    return color;
  }

  public float getThickness() {
    return thickness;
  }
}
