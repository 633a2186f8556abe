/*
 * Keeps the text on one line of the view's width by scaling its size down, never above the size
 * read once in the constructor. fitText runs after every text change and every size change, always
 * measuring from that maximum, so the text can grow back when it is shortened.
 */
package com.lornenia.extranet.android.view.components.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Shows its text at the size given in the layout, shrunk as far as needed for it to fit the width.
 */
public class ResizableTextView extends CustomTextView {

    private float maxTextSize;

    public ResizableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    private void fitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // maxTextSize is still 0 if the superclass constructor sets text before it is assigned,
        // and the width is 0 before the first layout.
        if (maxTextSize == 0 || available <= 0) {
            return;
        }
        float size = maxTextSize;
        Paint paint = new Paint(getPaint());
        paint.setTextSize(size);
        float textWidth = paint.measureText(getText().toString());
        if (textWidth > available) {
            // Width grows in proportion to size, so a 30px size measuring 300px in 200px available
            // becomes 30 * 200 / 300 = 20px.
            size = size * available / textWidth;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
