/*
 * Loads the rooms of one hotel by building the request body with
 * RoomRatePlansRequest.buildAvailRequest from the hotel id, then calling service.getRooms.
 */
package com.lornenia.extranet.android.rest.requests.availability;

import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.rest.requests.price.RoomRatePlansRequest;

import rx.Observable;

/**
 * makes a request to a specified endpoint.
 */
public class RoomRatePlansBundleRequest extends BaseRequest {

    @Override
    public int getMaxAge() {
        return -1;
    }

    @Override
    public Observable createObservable() {
        final String hotelId = params.getString("bundle_hotel_id", null);
        // The hotel id serves twice, as getRooms' first argument and as input to the body, and
        // defaults to null when bundle_hotel_id is missing.
        final RoomRatePlansRequest.AvailRequest availRequest = RoomRatePlansRequest.buildAvailRequest(hotelId);
        return service.getRooms(hotelId, availRequest);
    }

}
