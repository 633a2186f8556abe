package com.lornenia.extranet.android.view.components.charts.animation;

import android.animation.TimeInterpolator;

/**
 * The default easing of chart animations: fast at first, slowing down towards the end (cubic
 * ease-out).
 */
public class Easing implements TimeInterpolator {

  @Override
  public float getInterpolation(float input) {
    float rest = 1f - input;
    return 1f - rest * rest * rest;
  }
}
