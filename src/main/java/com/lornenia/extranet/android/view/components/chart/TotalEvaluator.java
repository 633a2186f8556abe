/*
 * Interpolates linearly between two boxed Doubles and rounds to a long for setValueWithColor's
 * count-up; other start or end types fail the casts.
 */
package com.lornenia.extranet.android.view.components.chart;

import android.animation.TypeEvaluator;

class TotalEvaluator implements TypeEvaluator<Object> {

    final CardChartView owner;

    TotalEvaluator(final CardChartView owner) {
        this.owner = owner;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return Math.round(((double) startValue) + fraction * (((double) endValue) - ((double) startValue)));
    }
}
