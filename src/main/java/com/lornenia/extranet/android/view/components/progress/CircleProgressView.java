/*
 * Draws one of two modes on each onDraw, chosen by the spinning flag. While spinning, each frame
 * draws a 90 degree arc at an angle taken from the clock and asks for the next frame, so the wheel
 * turns until stopSpinning. Otherwise it draws a full grey rim, a bar arc from the top for the
 * clamped value, and centred multi-line text. The value changes only through setValueAnimated,
 * whose animator redraws on every update.
 */
package com.lornenia.extranet.android.view.components.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lornenia.extranet.android.R;

/**
 * A circle drawn on a Canvas. While spinning, a quarter arc turns around it (the loading wheel).
 * Otherwise it is a gauge: an arc of value / maxValue of the circle, with a text in its middle.
 */
public class CircleProgressView extends View {

    /**
     * One full turn of the spinning arc takes this many milliseconds.
     */
    private static final long TURN_MS = 1000;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    private boolean spinning;
    private float value;
    private float maxValue = 100;
    private String text;
    private ValueAnimator valueAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(4 * density);
        rimPaint.setColor(ContextCompat.getColor(context, R.color.black12));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(4 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(ContextCompat.getColor(context, R.color.blueTwo));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.black87));
        textPaint.setTextSize(12 * density);
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    /**
     * Moves the gauge from one value to another over durationMs.
     */
    public void setValueAnimated(float from, float to, long durationMs) {
        // A running animation is cancelled so two animators never write value at once.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(durationMs);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is inset by the full stroke width, so the half of the stroke drawn outside
        // the path stays within the view.
        float inset = barPaint.getStrokeWidth();
        // The circle fits the smaller padded side and is centred on the other; a 200 by 100 view
        // with no padding gives size 100, left 50, top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        circle.set(left + inset, top + inset, left + size - inset, top + size - inset);

        if (spinning) {
            // The angle comes from the clock modulo one turn: at 250 ms into a turn the arc starts
            // at 90 degrees.
            float angle = (SystemClock.uptimeMillis() % TURN_MS) * 360f / TURN_MS;
            canvas.drawArc(circle, angle, 90, false, barPaint);
            // Asking for the next frame here keeps the spin going; once spinning is false, onDraw
            // stops asking.
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }

        canvas.drawArc(circle, 0, 360, false, rimPaint);
        if (maxValue > 0 && value > 0) {
            // Starts at -90 (the top) and sweeps clockwise; value 30 of 100 gives 108 degrees, and
            // values above maxValue stop at a full circle.
            canvas.drawArc(circle, -90, Math.min(value, maxValue) * 360f / maxValue, false, barPaint);
        }
        if (text != null) {
            String[] lines = text.split("\n");
            float lineHeight = textPaint.getFontSpacing();
            // The block of lines is centred: the first baseline sits half the extra lines' height
            // above the centre, then is shifted by half of ascent plus descent so the glyphs, not
            // the baseline, are centred.
            float y = circle.centerY() - lineHeight * (lines.length - 1) / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
            for (String line : lines) {
                canvas.drawText(line, circle.centerX(), y, textPaint);
                y += lineHeight;
            }
        }
    }
}
