/*
 * Holds one chart label's text, numeric value, drawing position and color. Color defaults to black
 * until setColor is called, and the colorSet flag records whether a caller chose a color. Position
 * starts at 0,0 and is meant to be set through setPosition before drawing.
 */
package com.lornenia.extranet.android.view.components.charts.label;

import android.graphics.Color;

/**
 * A storage class for a basic label
 */
public abstract class BaseLabel {
  private float x;
  private float y;
  private final String label;
  /**
   * Package-private, so subclasses in this package can reset the flag directly, as IconLabel does.
   */
  boolean colorSet;
  private int color;
  private float value;

  BaseLabel(String label, float value) {
    this.label = label;
    this.value = value;
    this.color = Color.BLACK;
  }

  /**
   * Sets the position of the label
   */
  public void setPosition(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public void setColor(int color) {
    // The flag is raised even when the chosen color equals the default black.
    this.colorSet = true;
    this.color = color;
  }

  public boolean isColorSet() {
    return colorSet;
  }

  public String getLabel() {
    return label;
  }

  public float getValue() {
    return value;
  }

  public float getPositionX() {
    return x;
  }

  public float getPositionY() {
    return y;
  }

  public int getColor() {
    return color;
  }

  @Override
  public String toString() {
    return "Label=" + label + " \nValue=" + value + "\nX = " + x + "\nY = " + y;
  }
}
