/*
 * Handles the check-out card's see-more action. After debouncing, it opens a new
 * HappeningTodayFragment on the main activity, which it reaches through the card's package-visible
 * fragment field.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.dashboard.happeningtoday.HappeningTodayFragment;

class CheckOutCardClickListener extends DebouncedClickListener {
    private final CheckOutCard card;

    CheckOutCardClickListener(CheckOutCard checkOutCard) {
        this.card = checkOutCard;
    }

    @Override
    protected void onDebouncedClick(View v) {
        FragmentNavigator.showFragment(card.fragment.getMainActivity(),
                new HappeningTodayFragment());
    }
}
