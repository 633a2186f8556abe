/*
 * Fetches reviews through getHotelReviews for the hotel id read from params, with no other
 * parameters or body.
 */
package com.lornenia.extranet.android.rest.requests.reviews;

import com.lornenia.extranet.android.rest.core.BaseRequest;

public class HotelReviewsSummaryRequest extends BaseRequest {

    @Override
    public int getMaxAge() {
        return -1;
    }

    @Override
    public rx.Observable createObservable() {
        return service.getHotelReviews(this.params.getString("bundle_hotel_id"));
    }
}
