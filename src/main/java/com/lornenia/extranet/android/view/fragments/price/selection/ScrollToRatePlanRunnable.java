/*
 * A deferred task posted from the adapter's bindItem. When the row's view runs its queued work, it
 * sets the row's divider height from the plan's quantity.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import com.lornenia.extranet.android.model.price.RoomPriceUIModel;

class ScrollToRatePlanRunnable implements Runnable {

    final RoomPriceSelectionFragment.RoomPriceAdapter adapter;
    final RoomPriceViewHolder holder;
    final RoomPriceUIModel.RoomPlanUiModel planModel;

    ScrollToRatePlanRunnable(final RoomPriceSelectionFragment.RoomPriceAdapter adapter, final RoomPriceViewHolder holder, final RoomPriceUIModel.RoomPlanUiModel planModel) {
        this.adapter = adapter;
        this.holder = holder;
        this.planModel = planModel;
    }

    @Override
    public void run() {
        holder.updateDividerHeight(planModel.getQuantity());
    }
}
