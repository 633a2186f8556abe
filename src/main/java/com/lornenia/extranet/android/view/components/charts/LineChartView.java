/*
 * Draws a line chart on a Canvas and hosts a tooltip view as its only child. Setters store
 * settings, and most of them call invalidate. onDraw works out the data area from padding and
 * label room, takes the Y range from the points when no step is set, then draws the thresholds,
 * axes, Y labels, each set and the X labels. drawSet stores each point's screen position in the
 * point itself, and the touch handler reads those positions, so a tooltip lands in the right place
 * only after a draw. show runs a fraction from 0 to 1, which drawSet hands to the Animation to
 * move points from its start position to their final place.
 */
package com.lornenia.extranet.android.view.components.charts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lornenia.extranet.android.view.components.charts.animation.Animation;
import com.lornenia.extranet.android.view.components.charts.label.BaseLabel;
import com.lornenia.extranet.android.view.components.charts.label.IconLabel;
import com.lornenia.extranet.android.view.components.charts.label.LineSet;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A line chart drawn on a Canvas: one line per LineSet, Y labels from the axis values, X labels
 * from the points' labels, two threshold lines, and a tooltip over the point nearest to a touch.
 */
public class LineChartView extends FrameLayout {

  /**
   * Sets are drawn in order, so later lines cover earlier ones. The first set supplies the X
   * labels and the last set supplies the tooltip targets.
   */
  private final List<LineSet> data = new ArrayList<>();
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();

  private Tooltip tooltip;
  /**
   * Read by the exit listener in dismissAllTooltips: if the tooltip is shown again before its exit
   * animation ends, this is true and the view stays.
   */
  private boolean tooltipShown;

  /**
   * Y axis range and label step; a step of 0 takes the range from the data.
   */
  private int axisMin;
  private int axisMax;
  private int axisStep;

  private Paint thresholdPaint;
  private float thresholdStart;
  private float thresholdEnd;

  private float borderSpacing;
  private float topSpacing;
  private float yLabelsWidth;
  private float xLabelsGap;
  private ChartAxis.LabelPosition xLabels = ChartAxis.LabelPosition.NONE;
  private ChartAxis.LabelPosition yLabels = ChartAxis.LabelPosition.NONE;
  private String units = "";
  private boolean xAxis = true;
  private boolean yAxis = true;

  private Animation animation;
  private ValueAnimator animator;
  /**
   * At 1 the points sit at their final positions. show sets it to 0 and the animator raises it on
   * each frame.
   */
  private float fraction = 1f;

  /**
   * Bounds of the data area, worked out again in every onDraw and read by yFor, finalX and the
   * label drawing; they stay 0 until the first draw.
   */
  private float left;
  private float top;
  private float right;
  private float bottom;

  public LineChartView(Context context) {
    this(context, null);
  }

  public LineChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A ViewGroup skips onDraw by default, so without this nothing would be drawn.
    setWillNotDraw(false);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeJoin(Paint.Join.ROUND);
    linePaint.setStrokeCap(Paint.Cap.ROUND);
    axisPaint.setStyle(Paint.Style.STROKE);
    labelPaint.setTextSize(ViewUtils.spToPx(12, getResources()));
  }

  /**
   * Forgets the data and every setting made since.
   */
  public void reset() {
    data.clear();
    // A step of 0 makes the next onDraw take axisMin and axisMax from the data, so the old range
    // is not reset here.
    axisStep = 0;
    thresholdPaint = null;
    xLabels = ChartAxis.LabelPosition.NONE;
    yLabels = ChartAxis.LabelPosition.NONE;
    units = "";
    animation = null;
    fraction = 1f;
    invalidate();
  }

  /**
   * Stops a running animation and removes the tooltips.
   */
  public void clear() {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    // Puts the points back at their final positions for the next draw, since the animator no
    // longer moves them.
    fraction = 1f;
    dismissAllTooltips();
    invalidate();
  }

  public void setTooltips(Tooltip tooltip) {
    // dismissAllTooltips acts only on the current tooltip, so the old one has to be dismissed
    // before it is replaced.
    dismissAllTooltips();
    this.tooltip = tooltip;
  }

  public void addData(LineSet set) {
    data.add(set);
    invalidate();
  }

  public void setAxisValues(int min, int max, int step) {
    axisMin = min;
    axisMax = max;
    // With a step of 0, onDraw overwrites min and max with the data range on every draw.
    axisStep = step;
    invalidate();
  }

  /**
   * Draws a line with paint at each of the two values.
   */
  public void setValueThreshold(float start, float end, Paint paint) {
    thresholdStart = start;
    thresholdEnd = end;
    thresholdPaint = paint;
    invalidate();
  }

  /**
   * Space between the sides of the data area and its first and last points.
   */
  public LineChartView setBorderSpacing(float spacing) {
    borderSpacing = spacing;
    return this;
  }

  public LineChartView setTopSpacing(float spacing) {
    topSpacing = spacing;
    return this;
  }

  /**
   * @param horizontal room left of the data for the Y labels
   * @param vertical room between the data and the X labels below it
   */
  public LineChartView setAxisPadding(float horizontal, float vertical) {
    yLabelsWidth = horizontal;
    xLabelsGap = vertical;
    return this;
  }

  public LineChartView setXLabels(ChartAxis.LabelPosition position) {
    xLabels = position;
    return this;
  }

  /**
   * @param units appended to each Y label and tooltip value
   */
  public LineChartView setYLabels(ChartAxis.LabelPosition position, String units) {
    yLabels = position;
    this.units = units != null ? units : "";
    return this;
  }

  public LineChartView setLabelsColor(int color) {
    labelPaint.setColor(color);
    return this;
  }

  public LineChartView setXAxis(boolean show) {
    xAxis = show;
    return this;
  }

  public LineChartView setYAxis(boolean show) {
    yAxis = show;
    return this;
  }

  public LineChartView setAxisThickness(float thickness) {
    axisPaint.setStrokeWidth(ViewUtils.dpToPxDensity(thickness));
    return this;
  }

  /**
   * Shows the data with the animation.
   */
  public void show(Animation animation) {
    this.animation = animation;
    if (animator != null) {
      animator.cancel();
    }
    // Starts from the animation's start positions. The first update listener call redraws.
    fraction = 0f;
    animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration(animation.getDuration());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        fraction = (Float) valueAnimator.getAnimatedValue();
        invalidate();
      }
    });
    animator.start();
  }

  /**
   * Removes the tooltip from the chart, after its exit animation.
   */
  public void dismissAllTooltips() {
    // Does nothing when there is no tooltip or its view is not on this chart, so repeated calls
    // are no-ops.
    if (tooltip == null || tooltip.getView().getParent() != this) {
      return;
    }
    tooltipShown = false;
    final View view = tooltip.getView();
    ObjectAnimator exit = tooltip.animateExit();
    if (exit == null) {
      removeView(view);
    } else {
      exit.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // showTooltip may have added the view again while the exit ran; the flag keeps that new
          // tooltip on screen.
          if (!tooltipShown && view.getParent() == LineChartView.this) {
            removeView(view);
          }
        }
      });
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning true for every event keeps the gesture coming to this view, so ACTION_UP arrives
    // after the ACTION_DOWN.
    if (tooltip == null || data.isEmpty() || getVisibility() != VISIBLE) {
      return super.onTouchEvent(event);
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      showTooltip(event.getX());
    }
    return true;
  }

  private void showTooltip(float x) {
    // Uses the positions stored by the last drawSet. The strict less-than keeps the earlier point
    // on a tie: for points at x 10 and 30, a touch at 20 picks the first.
    List<BaseLabel> points = data.get(data.size() - 1).getPoints();
    BaseLabel nearest = null;
    for (BaseLabel point : points) {
      if (nearest == null || Math.abs(point.getPositionX() - x) < Math.abs(nearest.getPositionX() - x)) {
        nearest = point;
      }
    }
    if (nearest == null) {
      return;
    }
    View view = tooltip.getView();
    // A view that already has a parent cannot be added again, so it is removed first.
    if (view.getParent() != null) {
      removeView(view);
    }
    tooltip.setValue(format(nearest.getValue()) + units);
    addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    // Measured with no limits to get its natural size, which the placement below needs before any
    // layout pass.
    view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    // Centred on the point, then kept inside the chart. With width 100, a view 40 wide and a point
    // at x 90, tx is 70, which is clamped to 60.
    float tx = nearest.getPositionX() - view.getMeasuredWidth() / 2f;
    view.setTranslationX(Math.max(0, Math.min(getWidth() - view.getMeasuredWidth(), tx)));
    // Sits 8dp above the point, but is never pushed above the top edge.
    view.setTranslationY(Math.max(0, nearest.getPositionY() - view.getMeasuredHeight() - ViewUtils.dpToPxDensity(8)));
    tooltipShown = true;
    tooltip.animateEnter();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (data.isEmpty()) {
      return;
    }
    // ascent is negative, so this is the full line height.
    float textHeight = labelPaint.descent() - labelPaint.ascent();
    left = getPaddingLeft() + (yLabels == ChartAxis.LabelPosition.OUTSIDE ? yLabelsWidth : 0);
    right = getWidth() - getPaddingRight();
    // Half a text height of room so the top Y label, centred on top, is not cut off.
    top = getPaddingTop() + topSpacing + textHeight / 2;
    bottom = getHeight() - getPaddingBottom()
        - (xLabels == ChartAxis.LabelPosition.OUTSIDE ? textHeight + xLabelsGap : 0);
    if (axisStep == 0) {
      takeRangeFromData();
    }

    if (thresholdPaint != null) {
      canvas.drawLine(left, yFor(thresholdStart), right, yFor(thresholdStart), thresholdPaint);
      canvas.drawLine(left, yFor(thresholdEnd), right, yFor(thresholdEnd), thresholdPaint);
    }
    if (xAxis) {
      canvas.drawLine(left, bottom, right, bottom, axisPaint);
    }
    if (yAxis) {
      canvas.drawLine(left, top, left, bottom, axisPaint);
    }
    if (yLabels == ChartAxis.LabelPosition.OUTSIDE) {
      drawYLabels(canvas);
    }
    for (LineSet set : data) {
      drawSet(canvas, set);
    }
    if (xLabels == ChartAxis.LabelPosition.OUTSIDE) {
      drawXLabels(canvas, data.get(0).getPoints());
    }
  }

  private void takeRangeFromData() {
    float min = Float.MAX_VALUE;
    float max = -Float.MAX_VALUE;
    for (LineSet set : data) {
      for (BaseLabel point : set.getPoints()) {
        min = Math.min(min, point.getValue());
        max = Math.max(max, point.getValue());
      }
    }
    // Rounded outward to whole numbers: values from 3.2 to 7.8 give an axis from 3 to 8.
    axisMin = (int) Math.floor(min);
    axisMax = (int) Math.ceil(max);
  }

  private float yFor(float value) {
    float range = axisMax - axisMin;
    // Linear map from axisMin at bottom to axisMax at top. With range 0 to 10, bottom 200 and top
    // 0, a value of 5 maps to 100. A zero range divides by 1 to avoid dividing by zero.
    return bottom - (value - axisMin) / (range == 0 ? 1 : range) * (bottom - top);
  }

  private void drawYLabels(Canvas canvas) {
    labelPaint.setTextAlign(Paint.Align.RIGHT);
    float x = left - ViewUtils.dpToPxDensity(4);
    // Offset that centres the text vertically on its y instead of on the baseline.
    float centre = -(labelPaint.descent() + labelPaint.ascent()) / 2;
    // Without a set step, one step spans the whole range, so only min and max are labelled. With
    // min 0, max 10 and step 4, the loop draws 0, 4 and 8, and the line after it adds 10.
    int step = axisStep > 0 ? axisStep : Math.max(1, axisMax - axisMin);
    for (int value = axisMin; value < axisMax; value += step) {
      canvas.drawText(ViewUtils.formatDouble(value) + units, x, yFor(value) + centre, labelPaint);
    }
    canvas.drawText(ViewUtils.formatDouble(axisMax) + units, x, yFor(axisMax) + centre, labelPaint);
  }

  private void drawXLabels(Canvas canvas, List<BaseLabel> points) {
    labelPaint.setTextAlign(Paint.Align.CENTER);
    // Baseline raised by the descent so the label's bottom rests on the bottom padding.
    float y = getHeight() - getPaddingBottom() - labelPaint.descent();
    float lastEnd = -Float.MAX_VALUE;
    for (int i = 0; i < points.size(); i++) {
      String label = points.get(i).getLabel();
      if (label == null || label.isEmpty()) {
        continue;
      }
      float half = labelPaint.measureText(label) / 2;
      // Clamped so the whole label stays between the left padding and the data area's right edge.
      float x = Math.max(getPaddingLeft() + half, Math.min(right - half, finalX(i, points.size())));
      // A label that would overlap the one before it is left out.
      if (x - half > lastEnd) {
        canvas.drawText(label, x, y, labelPaint);
        lastEnd = x + half;
      }
    }
  }

  private float finalX(int index, int count) {
    // A single point is centred. Otherwise points are spread evenly: with left 0, right 100,
    // spacing 10 and 5 points, x is 10, 30, 50, 70 and 90.
    if (count == 1) {
      return (left + right) / 2;
    }
    return left + borderSpacing + index * (right - left - 2 * borderSpacing) / (count - 1);
  }

  private void drawSet(Canvas canvas, LineSet set) {
    List<BaseLabel> points = set.getPoints();
    int count = points.size();
    // The animation gives its start position as fractions of the data area's width and height.
    float startX = left + (animation != null ? animation.getStartX() : 0) * (right - left);
    float startY = bottom - (animation != null ? animation.getStartY() : 0) * (bottom - top);
    path.reset();
    for (int i = 0; i < count; i++) {
      BaseLabel point = points.get(i);
      float progress = animation != null ? animation.getPointProgress(fraction, i, count) : 1f;
      // progress 0 keeps the point at the start and 1 puts it at its final place.
      float x = startX + (finalX(i, count) - startX) * progress;
      float y = startY + (yFor(point.getValue()) - startY) * progress;
      // Stored so that the dots below and the tooltip touch handling use where the point is
      // actually drawn.
      point.setPosition(x, y);
      if (i == 0) {
        path.moveTo(x, y);
      } else {
        path.lineTo(x, y);
      }
    }
    int alpha = animation != null ? animation.getAlpha(fraction) : 255;
    linePaint.setColor(set.getColor());
    // setColor sets the paint's alpha from the color, so this scales it by the animation alpha: a
    // set color with alpha 128 at animation alpha 255 stays at 128.
    linePaint.setAlpha(alpha * (set.getColor() >>> 24) / 255);
    linePaint.setStrokeWidth(set.getThickness());
    canvas.drawPath(path, linePaint);

    for (BaseLabel point : points) {
      // Dots only for IconLabel points with a positive radius, drawn after the line so they sit on
      // top of it.
      if (point instanceof IconLabel && ((IconLabel) point).getRadius() > 0) {
        dotPaint.setColor(point.getColor());
        canvas.drawCircle(point.getPositionX(), point.getPositionY(), ((IconLabel) point).getRadius(), dotPaint);
      }
    }
  }

  private static String format(float value) {
    // Goes through Float.toString so rounding works on the shown digits. 2.25f becomes "2.25",
    // which rounds half-up to 2.3.
    return ViewUtils.formatDouble(new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
  }
}
