/*
 * Fetches one hotel from service.getHotel using the bundle_hotel_id parameter, with getMaxAge
 * returning 600 where most of these requests return -1.
 */
package com.lornenia.extranet.android.rest.requests.hotel;

import com.lornenia.extranet.android.rest.core.BaseRequest;

import rx.Observable;

/**
 * makes a request to a specified endpoint.
 */
public class HotelSummaryRequest extends BaseRequest {

    @Override
    public int getMaxAge() {
        return 600;
    }

    @Override
    public Observable createObservable() {
        return service.getHotel(params.getString("bundle_hotel_id"));
    }
}
