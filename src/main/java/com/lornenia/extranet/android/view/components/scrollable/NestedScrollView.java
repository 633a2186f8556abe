package com.lornenia.extranet.android.view.components.scrollable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dashboard's scrolling content: the support NestedScrollView, which scrolls with the app bar.
 */
public class NestedScrollView extends android.support.v4.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
