/*
 * Writes each animated value from showBigValue's animator into the owning card's errorView as
 * text, so the big number counts up frame by frame.
 */
package com.lornenia.extranet.android.view.components.chart;

import android.animation.ValueAnimator;

class ErrorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CardChartView owner;

    ErrorUpdateListener(final CardChartView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        owner.errorView.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
