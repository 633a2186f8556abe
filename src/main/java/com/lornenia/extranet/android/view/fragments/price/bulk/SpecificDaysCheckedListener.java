package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;

/**
 * Shows the week day picker when the specific days box is checked and hides it when unchecked,
 * logging either change, then scrolls the form to its end.
 */
class SpecificDaysCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PriceBulkUpdateFragment fragment;


    SpecificDaysCheckedListener(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        Analytics.track(new Handler(), EventType.PRICE_BULK_SPECIFIC_DAYS, null);
        fragment.weekDayPicker.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Posting defers the scroll until queued layout work has run, so the newly shown picker is
        // measured before the container scrolls to its bottom.
        fragment.contentContainer.post(new ScrollToBottomRunnable(this));
    }

}
