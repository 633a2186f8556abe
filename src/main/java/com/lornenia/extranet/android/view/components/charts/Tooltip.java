package com.lornenia.extranet.android.view.components.charts;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A small view that a chart shows over a touched point, with the point's value in the view
 * valueViewId of its layout.
 */
public class Tooltip {

  private final View view;
  private final TextView valueView;
  private PropertyValuesHolder[] enterAnimation;
  private PropertyValuesHolder[] exitAnimation;

  public Tooltip(Context context, int layoutRes, int valueViewId) {
    view = LayoutInflater.from(context).inflate(layoutRes, null);
    valueView = (TextView) view.findViewById(valueViewId);
  }

  public void setEnterAnimation(PropertyValuesHolder... values) {
    enterAnimation = values;
  }

  public void setExitAnimation(PropertyValuesHolder... values) {
    exitAnimation = values;
  }

  View getView() {
    return view;
  }

  void setValue(String value) {
    valueView.setText(value);
  }

  void animateEnter() {
    if (enterAnimation != null) {
      ObjectAnimator.ofPropertyValuesHolder(view, enterAnimation).start();
    }
  }

  /**
   * Plays the exit animation, if any, and returns it so the caller can remove the view after it.
   */
  ObjectAnimator animateExit() {
    if (exitAnimation == null) {
      return null;
    }
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, exitAnimation);
    animator.start();
    return animator;
  }
}
