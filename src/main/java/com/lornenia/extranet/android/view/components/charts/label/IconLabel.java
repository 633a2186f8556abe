package com.lornenia.extranet.android.view.components.charts.label;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.lornenia.extranet.android.view.components.util.ViewUtils;

/**
 * A storage class for label with icons
 */
public class IconLabel extends BaseLabel {
  private float padding;
  private boolean highlighted;
  private float margin;
  private int strokeColor;
  private Drawable icon;
  /**
   * Radius of the dot drawn at the point; 0 draws none.
   */
  private float radius;

  /**
   * Constructor
   */
  public IconLabel(String label, float value) {
    // Padding and margin are in pixels, converted with the system display density at construction.
    // For example, 4dp at density 2 gives 8px.
    super(label, value);
    this.colorSet = false;
    this.padding = ViewUtils.dpToPxDensity(4f);
    this.highlighted = false;
    this.margin = ViewUtils.dpToPxDensity(3f);
    this.strokeColor = Color.BLACK;
    // A null icon means the label has no drawable.
    this.icon = null;
  }

  /**
   * Sets the padding between text and margin
   */
  public IconLabel setPadding(float padding) {
    this.padding = padding;
    return this;
  }

  /**
   * Whether the given icon should be highlighted or not
   */
  public boolean isHighlighted() {
    return highlighted;
  }

  public float getMargin() {
    return margin;
  }

  public float getPadding() {
    return padding;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public Drawable getIcon() {
    return icon;
  }

  public void setRadius(float radius) {
    this.radius = radius;
  }

  public float getRadius() {
    return radius;
  }
}
