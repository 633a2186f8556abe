/*
 * A non-header list entry that wraps one room plan model, which the adapter binds into a
 * RoomPriceViewHolder. addBulkRates adds one for each room whose first rate has guest amounts.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import com.lornenia.extranet.android.model.price.RoomPriceUIModel;
import com.lornenia.extranet.android.view.components.recycler.HeaderItem;

public class RoomPlanItem implements HeaderItem {

    private RoomPriceUIModel.RoomPlanUiModel planModel;

    public RoomPlanItem(final RoomPriceUIModel.RoomPlanUiModel planModel) {
        this.planModel = planModel;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    public RoomPriceUIModel.RoomPlanUiModel getPlanModel() {
        return planModel;
    }
}
