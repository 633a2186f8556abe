/*
 * Puts each animated value from setValueWithColor's animator into the owning card's totalView as
 * text, showing the whole-number count-up.
 */
package com.lornenia.extranet.android.view.components.chart;

import android.animation.ValueAnimator;

class TotalUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CardChartView owner;

    TotalUpdateListener(final CardChartView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        owner.totalView.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
