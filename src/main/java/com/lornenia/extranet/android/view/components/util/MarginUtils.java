/*
 * Measures and positions a child view with its margins included. Every method casts the child's
 * layout params to MarginLayoutParams, so a child with other params fails with a
 * ClassCastException. The width and height helpers add both margins on their axis; the layout
 * helper shifts only by the leading margins.
 */
package com.lornenia.extranet.android.view.components.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for measuring and laying out views including their margins
 */
@SuppressWarnings("unused")
public class MarginUtils {

  public static int getWidthWithMargins(View child) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
    return child.getWidth() + lp.leftMargin + lp.rightMargin;
  }

  /**
   * The width and height passed in are the content size, without margins. For example, l=10,
   * leftMargin=5 and width=100 place the child from 15 to 115.
   */
  public static void layoutWithMargins(View child, int l, int t, int width, int height) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
    l += lp.leftMargin;
    t += lp.topMargin;
    child.layout(l, t, l + width, t + height);
  }

  public static int getHeightWithMargins(View child) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
    return child.getHeight() + lp.topMargin + lp.bottomMargin;
  }

  public static int getMeasuredWidthWithMargins(View child) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
    return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
  }

  public static int getMeasuredHeightWithMargins(View child) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
    return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
  }
}
