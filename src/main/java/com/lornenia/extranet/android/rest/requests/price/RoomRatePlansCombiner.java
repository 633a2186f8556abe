/*
 * Zip function for RoomRatePlansRequest: for each paired RoomRatePlan and RatePrice it returns the
 * room price models built by the owning request, which also updates that request's colour-slot
 * state.
 */
package com.lornenia.extranet.android.rest.requests.price;

import com.lornenia.extranet.android.model.price.RatePrice;
import com.lornenia.extranet.android.model.price.RoomPriceUIModel;
import com.lornenia.extranet.android.model.price.RoomRatePlan;

import java.util.List;

import rx.functions.Func2;

class RoomRatePlansCombiner implements Func2<RoomRatePlan, RatePrice, List<RoomPriceUIModel>> {
    final RoomRatePlansRequest request;

    RoomRatePlansCombiner(RoomRatePlansRequest request) {
        this.request = request;
    }

    @Override
    public List<RoomPriceUIModel> call(RoomRatePlan roomRatePlan, RatePrice ratePrice) {
        // The arguments are handed on in swapped order, price first, to match
        // buildRoomPriceModels.
        return request.buildRoomPriceModels(ratePrice, roomRatePlan);
    }
}
