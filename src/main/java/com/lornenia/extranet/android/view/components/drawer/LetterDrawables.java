package com.lornenia.extranet.android.view.components.drawer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Makes round drawables that show a text (a letter, or a short word) centred on a coloured circle.
 * They have no intrinsic size and fill the bounds they are given.
 */
public class LetterDrawables {

    private static final LetterDrawables INSTANCE = new LetterDrawables();

    public static LetterDrawables getInstance() {
        return INSTANCE;
    }

    /**
     * A white letter on a circle of backgroundColor (a colour value).
     */
    public Drawable getDrawable(String letter, int backgroundColor) {
        return createDrawable(letter, backgroundColor, Color.WHITE);
    }

    public Drawable createDrawable(String text, int backgroundColor, int textColor) {
        return new LetterDrawable(text, backgroundColor, textColor);
    }

    private static final class LetterDrawable extends Drawable {
        private final String text;
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String text, int backgroundColor, int textColor) {
            this.text = text;
            circlePaint.setColor(backgroundColor);
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f, circlePaint);
            // Half the height for one letter; longer texts shrink to 80% of the width.
            textPaint.setTextSize(r.height() / 2f);
            float width = textPaint.measureText(text);
            if (width > r.width() * 0.8f) {
                textPaint.setTextSize(textPaint.getTextSize() * r.width() * 0.8f / width);
            }
            float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, r.exactCenterX(), y, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            circlePaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
