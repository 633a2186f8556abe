/*
 * Opens the rate detail screen for one occupancy row of a room plan. It passes the fragment's bulk
 * data provider, the plan code and that row's guest count.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.view.View;

import com.lornenia.extranet.android.model.channel.RateBaseGuestAmt;
import com.lornenia.extranet.android.model.price.RoomPriceUIModel;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.price.daily.RateDetailFragment;

class RateAmountClickListener extends DebouncedClickListener {

    final RoomPriceSelectionFragment.RoomPriceAdapter adapter;
    final RoomPriceUIModel.RoomPlanUiModel planModel;
    final RateBaseGuestAmt guestAmt;

    RateAmountClickListener(final RoomPriceSelectionFragment.RoomPriceAdapter adapter, final RoomPriceUIModel.RoomPlanUiModel planModel, final RateBaseGuestAmt guestAmt) {
        this.adapter = adapter;
        this.planModel = planModel;
        this.guestAmt = guestAmt;
    }

    /**
     * The adapter's bindItem makes one instance per occupancy row, so the plan and guest amount
     * are fixed at bind time. The fragment is reached through the adapter's getFragment.
     */
    @Override
    protected void onDebouncedClick(View v) {
        // Create detail fragment
        RateDetailFragment detailFragment = RateDetailFragment.newInstance(adapter.getFragment().bulkDataProvider, planModel.getCode(), guestAmt.getNumberOfGuests());

        // Navigate
        FragmentNavigator.showFragment(adapter.getFragment().getMainActivity(), detailFragment);
    }
}
