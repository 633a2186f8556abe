/*
 * Draws a rounded-rectangle badge, with optional centered text, onto a host view's canvas. A
 * constructor sets defaults (red fill, white text, 10sp text, 3dp padding, 2dp margins). When an
 * attribute set is given, the BadgeView styleable can override them, and only then is the text
 * size copied into the Paint. showBadge and hideBadge set the visible flag and ask the host to
 * redraw. The host's onDraw calls drawIfVisible, which places the badge from the host's current
 * size on each draw.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lornenia.extranet.android.R;

/**
 * A badge that can be drawn on a canvas. Useful for subclasses of ImageView that want to have
 * the badge functionality.
 */
public class BadgeViewHelper {
    /**
     * Supplies the width and height used for placement and receives redraw requests.
     */
    private final BadgeHost host;

    /**
     * This defines the potential positions of the badge.
     */
    public enum Anchor {
        RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM, LEFT_BOTTOM, THE_CENTER
    }

    private boolean visible;
    private String text;
    private int textSize;
    private int textColor;
    private int badgeColor;

    /**
     * One Paint serves both the fill and the text, so drawBadge sets its color before each draw
     * call.
     */
    private Paint paint;
    private RectF badgeRect;
    private Rect textBounds;

    private int padding;
    private int verticalMargin;
    private int horizontalMargin;
    /**
     * Raw pixels, not scaled by density, added to the width only for LEFT_BOTTOM and THE_CENTER.
     */
    private int extraWidth = 2;

    private Anchor position;

    /**
     * Defaults come first so that absent attributes keep them, and applyTextSize comes last so the
     * Paint gets any size read from XML.
     */
    public BadgeViewHelper(BadgeHost host, Context context, AttributeSet attrs, Anchor position) {
        this.host = host;
        initDefaults(context, position);
        readAttributes(context, attrs);
        applyTextSize();
    }

    public BadgeViewHelper(BadgeHost host, Context context, Anchor position) {
        this.host = host;
        initDefaults(context, position);
        applyTextSize();
    }

    /**
     * Converts an int from any density independent pixel to pixel.
     */
    public static int dipToPx(Context context, float dip) {
        // Example: 3 dip at a density of 2.0 gives 6.0, rounded to 6 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context
                .getResources().getDisplayMetrics()));
    }

    // Indices into the BadgeView styleable: badge color, text color, text size,
    // vertical margin, horizontal margin, padding, anchor.
    private void applyAttribute(int attr, TypedArray a) {
        if (attr == 0) {
            badgeColor = a.getColor(attr, badgeColor);
        } else if (attr == 1) {
            textColor = a.getColor(attr, textColor);
        } else if (attr == 2) {
            textSize = a.getDimensionPixelSize(attr, textSize);
        } else if (attr == 3) {
            verticalMargin = a.getDimensionPixelSize(attr, verticalMargin);
        } else if (attr == 4) {
            horizontalMargin = a.getDimensionPixelSize(attr, horizontalMargin);
        } else if (attr == 5) {
            padding = a.getDimensionPixelSize(attr, padding);
        } else if (attr == 6) {
            // The integer is used as an Anchor ordinal, so XML values follow the enum's
            // declaration order; the constructor's anchor is the fallback.
            int ordinal = a.getInt(attr, position.ordinal());
            position = Anchor.values()[ordinal];
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
        // Only attributes present in the set are visited, so absent ones keep their defaults.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            applyAttribute(attr, a);
        }
        a.recycle();
    }

    private void initDefaults(Context context, Anchor position) {
        textBounds = new Rect();
        badgeRect = new RectF();
        badgeColor = Color.RED;
        textColor = Color.WHITE;
        textSize = spToPx(context, 10);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        padding = dipToPx(context, 3);
        verticalMargin = dipToPx(context, 2);
        horizontalMargin = dipToPx(context, 2);

        this.position = position;

        visible = false;
        text = null;
    }

    /**
     * Converts an int from any scalable pixel to pixel.
     */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context
                .getResources().getDisplayMetrics()));
    }

    private void applyTextSize() {
        paint.setTextSize(textSize);
    }

    private void drawBadge(Canvas canvas) {

        // Null or empty text is measured as an empty string, which gives a square badge with no
        // label.
        String text = "";
        if (!TextUtils.isEmpty(this.text)) {
            text = this.text;
        }

        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textHeight = textBounds.height();
        // Height is the text's ink height plus padding on both sides; zero or one character gives
        // a square, and longer text widens it. Example: text height 8 and padding 3 give 14, so
        // "5" draws 14 by 14, while "12" with a bounds width of 12 draws 18 by 14.
        int badgeSize = textHeight + padding * 2;
        int badgeWidth;
        if (text.length() == 1 || text.isEmpty()) {
            badgeWidth = badgeSize;
        } else {
            badgeWidth = textBounds.width() + padding * 2;
        }

        // RIGHT_TOP keeps this top and the bottom-anchored cases keep this bottom; the centered
        // cases replace both.
        badgeRect.top = verticalMargin;
        badgeRect.bottom = host.getHeight() - verticalMargin;

        switch (position) {
            case LEFT_BOTTOM:
                badgeRect.top = badgeRect.bottom - badgeSize;
                badgeRect.left = 0;
                badgeRect.right = badgeRect.left + badgeWidth + extraWidth;
                break;
            case RIGHT_BOTTOM:
                badgeRect.top = badgeRect.bottom - badgeSize;
                badgeRect.right = host.getWidth() - horizontalMargin;
                badgeRect.left = badgeRect.right - badgeWidth;
                break;
            case RIGHT_CENTER:
                // Example: a host height of 40 and a badge size of 14 give top 13 and bottom 27.
                badgeRect.top = (host.getHeight() - badgeSize) / 2f;
                badgeRect.bottom = badgeRect.top + badgeSize;
                badgeRect.right = host.getWidth() - horizontalMargin;
                badgeRect.left = badgeRect.right - badgeWidth;
                break;
            case RIGHT_TOP:
                badgeRect.bottom = badgeRect.top + badgeSize;
                badgeRect.right = host.getWidth() - horizontalMargin;
                badgeRect.left = badgeRect.right - badgeWidth;
                break;
            case THE_CENTER:
                badgeRect.top = (host.getHeight() - badgeSize) / 2f;
                badgeRect.bottom = badgeRect.top + badgeSize;
                badgeRect.left = 0;
                badgeRect.right = badgeRect.left + badgeWidth + extraWidth;
                break;
        }

        paint.setColor(badgeColor);
        // The corner radius is a sixth of the badge height, about 2.33 for 14.
        float badgeRadius = badgeSize / 6f;
        canvas.drawRoundRect(badgeRect, badgeRadius, badgeRadius, paint);

        if (!TextUtils.isEmpty(this.text)) {
            paint.setColor(textColor);
            // With center alignment, x is the middle of badgeWidth measured from the left edge,
            // and the baseline sits padding pixels above the bottom.
            canvas.drawText(text, badgeWidth / 2f + badgeRect.left,
                    badgeRect.bottom - padding, paint);
        }
    }

    /**
     * This method must be called by the host in its onDraw(Canvas) method or equivalent.
     */
    public void drawIfVisible(Canvas canvas) {
        if (visible) {
            drawBadge(canvas);
        }
    }

    /**
     * Make the badge invisible.
     */
    public void hideBadge() {
        visible = false;
        host.postInvalidate();
    }

    /**
     * Make the badge visible.
     */
    public void showBadge(String text) {
        // hideBadge leaves this text in place; only showBadge replaces it.
        this.text = text;
        visible = true;
        host.postInvalidate();
    }
}
