/*
 * Animator listener that reports a daily price update's result once a cell's animation ends. When
 * showSuccess is set it shows a short price-updated message; otherwise it shows an error snackbar
 * built from the stored Throwable. The holder, price and position it carries let RetryAction
 * submit the same update again.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;

class UpdateClickListener implements ViewPropertyAnimatorListener {

    final RateCalendarMonthFragment.MonthPriceAdapter owner;
    final boolean showSuccess;
    final Throwable error;
    final PriceViewHolder holder;
    final double price;
    final int position;

    UpdateClickListener(RateCalendarMonthFragment.MonthPriceAdapter owner, boolean showSuccess,
                        Throwable error, PriceViewHolder holder, double price, int position) {
        this.owner = owner;
        this.showSuccess = showSuccess;
        this.error = error;
        this.holder = holder;
        this.price = price;
        this.position = position;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // No snackbar is shown unless the fragment is visible, added and resumed, since the
        // animation can end after the screen is gone.
        if (owner.fragment.isVisible() && owner.fragment.isAdded() && owner.fragment.isResumed()) {
            if (showSuccess) {
                SnackbarBuilder.getInstance().make(owner.fragment.coordinatorLayout, owner.fragment.getString(R.string.price_updated_msg), Snackbar.LENGTH_SHORT)
                        .show();
            } else {
                owner.fragment.showErrorSnackbar(owner.fragment.coordinatorLayout, error, new RetryAction(this));
            }
        }
    }

    @Override
    public void onAnimationCancel(View i) {
    }
}
