/*
 * Builds the score text as a spannable: the score and its maximum joined by "/", with the part
 * after the score shown at half size.
 */
package com.lornenia.extranet.android.view.components.textview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.math.BigDecimal;

/**
 * Shows a review score out of its maximum, e.g. "8.5/10", the "/10" at half size.
 */
public class ScoreTextView extends CustomTextView {

    public ScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScore(double score, double max) {
        // BigDecimal.valueOf goes through the double's decimal text, so rounding half up to one
        // place turns 8.45 into 8.5.
        String value = ViewUtils.formatDouble(BigDecimal.valueOf(score).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        SpannableString text = new SpannableString(value + "/" + ViewUtils.formatDouble(max));
        // The span runs from the end of the score text to the end, covering "/" and the maximum.
        text.setSpan(new RelativeSizeSpan(0.5f), value.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
