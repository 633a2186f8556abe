package com.lornenia.extranet.android.view.components.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lornenia.extranet.android.view.components.util.ViewUtils;

/**
 * A text that looks like a spinner: a divider line under it and a drop-down icon at its end.
 */
public class CustomSpinnerTextView extends CustomTextView {

    private final Paint dividerPaint = new Paint();

    private Drawable arrow;

    private boolean arrowVisible = true;

    public CustomSpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setStrokeWidth(ViewUtils.dpToPx(1, getResources()));
        dividerPaint.setColor(getCurrentTextColor());
    }

    /**
     * @param colorRes a colour resource id, not a colour value
     */
    public void setDividerColor(int colorRes) {
        dividerPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * Shows drawableRes, tinted with the colour resource colorRes, as the end icon.
     */
    public void setTintedIcon(int drawableRes, int colorRes) {
        arrow = ViewUtils.getTintedDrawable(getContext(), drawableRes, colorRes);
        updateArrow();
    }

    public void setArrow(int drawableRes) {
        arrow = ContextCompat.getDrawable(getContext(), drawableRes);
        updateArrow();
    }

    public void setArrowVisibility(int visibility) {
        arrowVisible = visibility == View.VISIBLE;
        updateArrow();
    }

    public void setTextWithColor(String text, int color) {
        setText(text);
        setTextColor(color);
    }

    private void updateArrow() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrowVisible ? arrow : null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - dividerPaint.getStrokeWidth() / 2;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, dividerPaint);
    }
}
