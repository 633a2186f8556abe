/*
 * A LinearLayout that measures itself by passing its first child's measured height, as left by
 * that child's last measure pass, as the height argument to the normal measure; with no children
 * it passes 0.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AmenitiesCustomLayout extends LinearLayout {

    public AmenitiesCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;

        int count = getChildCount();
        if (count != 0) {
            View child = getChildAt(0);
            height = child.getMeasuredHeight();
        }

        super.onMeasure(widthMeasureSpec, height);
    }
}
