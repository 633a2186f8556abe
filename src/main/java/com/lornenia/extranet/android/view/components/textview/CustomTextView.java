package com.lornenia.extranet.android.view.components.textview;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's TextView. Built in code, it takes a style resource as its third argument and applies
 * it as the text appearance.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs);
        if (style != 0) {
            TextViewCompat.setTextAppearance(this, style);
        }
    }
}
