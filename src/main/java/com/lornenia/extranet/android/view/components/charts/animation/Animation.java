package com.lornenia.extranet.android.view.components.charts.animation;

/**
 * How a chart shows its data: over duration ms the lines fade in from an alpha and each point
 * moves from a start point to its place. Points move one after another in the given order, each
 * starting when the one before has done (1 - overlap) of its way.
 */
public class Animation {

  private final int duration;
  private int alpha = 255;
  private float startX;
  private float startY;
  private Easing easing = new Easing();
  private float overlap = 1f;
  private int[] order;

  public Animation(int duration) {
    this.duration = duration;
  }

  /**
   * @param alpha the alpha (0-255) the lines start from
   */
  public Animation setAlpha(int alpha) {
    this.alpha = alpha;
    return this;
  }

  /**
   * @param x where points start, as a fraction of the chart width from its left
   * @param y where points start, as a fraction of the chart height from its bottom
   */
  public Animation setStartPoint(float x, float y) {
    this.startX = x;
    this.startY = y;
    return this;
  }

  public Animation setEasing(Easing easing) {
    this.easing = easing;
    return this;
  }

  /**
   * @param overlap 0 moves the points one at a time, 1 all together
   * @param order the point indexes, first moving first
   */
  public Animation setOverlap(float overlap, int[] order) {
    this.overlap = overlap;
    this.order = order;
    return this;
  }

  public int getDuration() {
    return duration;
  }

  public float getStartX() {
    return startX;
  }

  public float getStartY() {
    return startY;
  }

  /**
   * The line alpha at fraction (0-1) of the animation.
   */
  public int getAlpha(float fraction) {
    return (int) (alpha + (255 - alpha) * fraction);
  }

  /**
   * How far (0-1, eased) point index of count has moved at fraction (0-1) of the animation.
   */
  public float getPointProgress(float fraction, int index, int count) {
    int position = index;
    if (order != null) {
      for (int i = 0; i < order.length; i++) {
        if (order[i] == index) {
          position = i;
        }
      }
    }
    float share = 1f / (1f + (count - 1) * (1f - overlap));
    float start = position * share * (1f - overlap);
    float progress = Math.max(0f, Math.min(1f, (fraction - start) / share));
    return easing.getInterpolation(progress);
  }
}
