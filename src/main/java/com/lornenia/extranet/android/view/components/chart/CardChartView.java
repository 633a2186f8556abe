/*
 * Shows a card with a title and either a line chart plus an animated total, a single large number,
 * or an error message. The constructors inflate the layout, find the child views and read a title
 * and defaultColor from the CardChartView attributes. setChartData picks a mode from the number of
 * values: none shows an error, one shows the big number, and two or more plot lines over a y range
 * taken from the sorted values and then animate. With empty units, numbers count up from 0 through
 * the package's evaluator and listener classes, which write rounded whole numbers into totalView
 * or errorView; otherwise the number is rounded to one decimal and set at once.
 */
package com.lornenia.extranet.android.view.components.chart;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.charts.ChartAxis;
import com.lornenia.extranet.android.view.components.charts.LineChartView;
import com.lornenia.extranet.android.view.components.charts.Tooltip;
import com.lornenia.extranet.android.view.components.charts.animation.Animation;
import com.lornenia.extranet.android.view.components.charts.animation.Easing;
import com.lornenia.extranet.android.view.components.charts.label.IconLabel;
import com.lornenia.extranet.android.view.components.charts.label.LineSet;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.math.BigDecimal;
import java.util.Arrays;

public class CardChartView extends CardView {

    /**
     * Package-visible so TotalUpdateListener and ErrorUpdateListener can write each animation
     * frame into totalView and errorView.
     */
    CustomTextView totalView;
    CustomTextView errorView;
    private CustomTextView titleView;
    private CustomTextView typeView;
    private LineChartView chart;

    /**
     * Color at index 1 of the CardChartView styleable, falling back to black87; it tints the
     * total, both line sets, the gauge dots and the big-number and error text.
     */
    private int defaultColor;

    public CardChartView(Context context) {
        this(context, null);
    }

    public CardChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardChartView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // Inflation must come first, since the findViewById calls below look up the children it
        // attaches to this card.
        inflate(getContext(), R.layout.comp_card_chart_view, this);
        // Recycled in finally so the TypedArray is returned even if a lookup or cast throws.
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CardChartView);
        try {
            titleView = (CustomTextView) findViewById(R.id.title);
            totalView = (CustomTextView) findViewById(R.id.total);
            typeView = (CustomTextView) findViewById(R.id.type);
            errorView = (CustomTextView) findViewById(R.id.error);
            chart = (LineChartView) findViewById(R.id.chart);

            // A null title means the attribute is unset, so the layout's own title text stays.
            String title = ta.getString(0);
            if (title != null) {
                titleView.setText(title);
            }

            defaultColor = ta.getColor(1, ContextCompat.getColor(getContext(), R.color.black87));
            // A color of -1 leaves the layout's text color on totalView, though defaultColor keeps
            // -1 for every other use.
            if (defaultColor != -1) {
                totalView.setTextColor(defaultColor);
            }
        } finally {
            ta.recycle();
        }
    }

    public void setValue(final double value, final String units) {
        setValueWithColor(value, units, defaultColor);
    }

    /**
     * Either animates a whole-number count from 0 when units is empty, or writes the rounded value
     * with units at once; units must not be null, since isEmpty is called on it.
     */
    public void setValueWithColor(final double value, final String units, int color) {
        totalView.setVisibility(VISIBLE);
        totalView.setTextColor(color);
        if (units.isEmpty()) {
            // Runs for 850 ms; TotalEvaluator rounds each frame, so a value of 12.6 ends showing
            // 13 and no fractions appear.
            ValueAnimator animator = new ValueAnimator();
            animator.addUpdateListener(new TotalUpdateListener(this));
            animator.setObjectValues(0.0, value);
            animator.setEvaluator(new TotalEvaluator(this));
            animator.setDuration(850);
            animator.start();
        } else {
            // Rounds half-up to one decimal from the value's decimal text, e.g. 12.36 becomes 12.4
            // and 2.05 becomes 2.1.
            BigDecimal bd = BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP);
            // When the formatted text is "0" the units are left off; otherwise they are appended
            // straight after the number with no space.
            String valueStr = ViewUtils.formatDouble(bd.doubleValue()).equals("0") ? ViewUtils.formatDouble(bd.doubleValue()) : ViewUtils.formatDouble(bd.doubleValue()) + units;
            totalView.setText(valueStr);
        }
    }

    /**
     * Rebuilds the chart from labels and values, then animates it and shows total, or falls back
     * to the big-number or error display. The gauge loop reads values[j] for every label, so
     * values needs at least labels.length entries.
     */
    public void setChartData(final String[] labels, final float[] values, final double total, final String units, boolean isGauge) {
        //initialize
        chart.reset();
        chart.clear();

        //setting tooltip
        Tooltip tip = new Tooltip(getContext(), R.layout.linechart_tooltip, R.id.tooltip_value);
        // View.ALPHA, SCALE_X and SCALE_Y exist from API 14; on older versions the tooltip gets no
        // enter or exit animation.
        if (Build.VERSION.SDK_INT >= 14) {
            tip.setEnterAnimation(PropertyValuesHolder.ofFloat(ALPHA, 1f),
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f));
            tip.setExitAnimation(PropertyValuesHolder.ofFloat(ALPHA, 0f),
                    PropertyValuesHolder.ofFloat(SCALE_X, 0f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 0f));
        }

        chart.setTooltips(tip);

        // Undoes an earlier error or big-number state; the branches below may hide the chart
        // again.
        errorView.setVisibility(GONE);
        chart.setVisibility(VISIBLE);

        // labels are animated in reverse order
        int animationSampleSize = labels.length;
        // Reverse index order for the overlap animation, e.g. 4 labels give {3, 2, 1, 0}.
        int[] order = new int[animationSampleSize];
        for (int i = animationSampleSize - 1, pos = 0; i >= 0; i--, pos++) {
            order[pos] = i;
        }

        Paint thresholdPaint = new Paint();
        thresholdPaint.setColor(ContextCompat.getColor(getContext(), R.color.black54));
        thresholdPaint.setStyle(Paint.Style.STROKE);
        thresholdPaint.setAntiAlias(true);
        thresholdPaint.setStrokeWidth(ViewUtils.dpToPxDensity(0.3f));

        //Setting values for data Points and minimum, maximum values of Y axis.
        float[] valuesInAscendingOrder = values.clone();
        // The sort works on this clone, so values keeps its plotting order for LineSet. With no
        // values the error is shown, and the method returns before any animation.
        if (valuesInAscendingOrder.length == 0) {
            setError(getResources().getString(R.string.statistics_grahps_no_data_available));
            return;
        }

        int endYInt;
        // With one value no lines are added; endYInt 0 then routes the final step to showBigValue,
        // which runs a second time with the same arguments.
        if (valuesInAscendingOrder.length == 1) {
            //for single data point
            showBigValue(total, units);
            endYInt = 0;
        } else {
            Arrays.sort(valuesInAscendingOrder);

            if (valuesInAscendingOrder.length == 2) {

                float startY, endY;
                startY = valuesInAscendingOrder[0];
                endY = valuesInAscendingOrder[1];

                int startYInt = Math.round(valuesInAscendingOrder[0]);
                endYInt = Math.round(valuesInAscendingOrder[1]);

                LineSet dataplotData = new LineSet(labels, values);
                dataplotData.setColor(defaultColor).setThickness(6f).setSmooth(false);
                chart.addData(dataplotData);

                chart.setBorderSpacing(ViewUtils.dpToPxDensity(2.5f))
                        .setTopSpacing(ViewUtils.dpToPxDensity(0f))
                        .setAxisPadding(ViewUtils.dpToPxDensity(35f), ViewUtils.dpToPxDensity(5f))
                        .setXLabels(ChartAxis.LabelPosition.OUTSIDE)
                        .setYLabels(ChartAxis.LabelPosition.OUTSIDE, units)
                        .setLabelsColor(ContextCompat.getColor(getContext(), R.color.black54))
                        .setXAxis(false)
                        .setYAxis(false)
                        .setAxisThickness(0.5f);

                // Equal values get an axis from 0, e.g. {5, 5} gives setAxisValues(0, 5, 5) and a
                // threshold from 0 to 5.
                if (endY == startY) {

                    chart.setAxisValues(0, endYInt, endYInt);
                    chart.setValueThreshold(endY, 0, thresholdPaint);

                } else {
                    // Distinct values such as {2.4, 7.6} give setAxisValues(2, 8, 8) and a
                    // threshold from 2.4 to 7.6.
                    chart.setAxisValues(startYInt, endYInt, endYInt);
                    chart.setValueThreshold(endY, startY, thresholdPaint);
                }

            } else {
                //for more than two data points
                float startY, endY;
                startY = valuesInAscendingOrder[0];
                endY = valuesInAscendingOrder[valuesInAscendingOrder.length - 1];

                int startYInt = Math.round(valuesInAscendingOrder[0]);
                endYInt = Math.round(valuesInAscendingOrder[valuesInAscendingOrder.length - 1]);

                LineSet dataplotData = new LineSet(labels, values);
                //graphs implementations
                int valueDiff = endYInt - startYInt;
                if (valueDiff == 0) {
                    startY = 0;
                    startYInt = 0;
                    valueDiff = endYInt;
                }
                if (valueDiff != 0) {
                    chart.setAxisValues(startYInt, endYInt, valueDiff);
                    if (isGauge) {
                        // The gauge is a second LineSet of IconLabels, added before the main line;
                        // labelled points get a radius 7 dot and empty labels radius 0, so only
                        // labelled points show a dot.
                        LineSet miles = new LineSet();
                        miles.setColor(defaultColor)
                                .setThickness(4f);

                        for (int j = 0; j < labels.length; j++) {
                            IconLabel newLabel = new IconLabel(labels[j], values[j]);

                            if (!labels[j].isEmpty()) {
                                newLabel.setRadius(7f);
                            } else {
                                newLabel.setRadius(0f);
                            }
                            newLabel.setColor(defaultColor);
                            miles.addPoint(newLabel);
                        }
                        chart.addData(miles);
                    }
                }

                dataplotData.setColor(defaultColor)
                        .setThickness(4f)
                        .setSmooth(false);
                chart.addData(dataplotData);


                chart.setBorderSpacing(ViewUtils.dpToPxDensity(2.5f))
                        .setTopSpacing(ViewUtils.dpToPxDensity(0f))
                        .setAxisPadding(ViewUtils.dpToPxDensity(35f), ViewUtils.dpToPxDensity(5f))
                        .setXLabels(ChartAxis.LabelPosition.OUTSIDE)
                        .setYLabels(ChartAxis.LabelPosition.OUTSIDE, units)
                        .setLabelsColor(ContextCompat.getColor(getContext(), R.color.black54))
                        .setXAxis(false)
                        .setYAxis(false)
                        .setAxisThickness(0.1f);

                // The threshold spans from the minimum, or from 0 when the range was widened, up
                // to the maximum.
                chart.setValueThreshold(endY, startY, thresholdPaint);
            }
        }

        //Animating Graphs
        if (endYInt != 0) {
            Animation anim = new Animation(850)
                    .setAlpha(1)
                    .setStartPoint(0f, 0f)
                    .setEasing(new Easing())
                    .setOverlap(0.5f, order);
            chart.show(anim);
            setValue(total, units);
        } else {
            showBigValue(total, units);
        }

    }//end of setChartData

    /**
     * Hides the chart, total and type views, and reuses errorView as a 56 sp number in
     * defaultColor.
     */
    public void showBigValue(final double total, final String units) {
        int duration;

        chart.setVisibility(GONE);
        totalView.setVisibility(GONE);
        typeView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        errorView.setTextColor(defaultColor);

        if (units.isEmpty()) {
            ValueAnimator animator = new ValueAnimator();
            animator.addUpdateListener(new ErrorUpdateListener(this));
            animator.setObjectValues(0.0, total);
            animator.setEvaluator(new ErrorEvaluator(this));

            // The animation gets shorter as the total grows: total 10 gives 85 ms, and a total
            // whose whole part is 0 uses divisor 1, so 850 ms. Integer division makes totals above
            // 850 give 0 ms.
            duration = (int) total == 0 ? 1 : (int) total;
            animator.setDuration(850 / duration);
            animator.start();
        } else {
            // Same one-decimal half-up rounding and "0" handling as setValueWithColor.
            BigDecimal bd = BigDecimal.valueOf(total).setScale(1, BigDecimal.ROUND_HALF_UP);
            final String valueStr = ViewUtils.formatDouble(bd.doubleValue()).equals("0") ? ViewUtils.formatDouble(bd.doubleValue()) : ViewUtils.formatDouble(bd.doubleValue()) + units;
            errorView.setText(valueStr);
        }

    }//end of showBigValue

    public LineChartView getChart() {
        return chart;
    }

    /**
     * Replaces the chart, total and type views with 26 sp error text; the next setChartData call
     * hides errorView and shows the chart again before anything else.
     */
    public void setError(String error) {
        chart.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorView.setText(error);
        errorView.setTextColor(defaultColor);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        totalView.setVisibility(GONE);
        typeView.setVisibility(GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
