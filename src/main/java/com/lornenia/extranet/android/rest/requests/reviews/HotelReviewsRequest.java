/*
 * Marks reviews as read for one hotel: the review URI list from params is wrapped in
 * HotelReviewsUris and sent with the hotel id to markReviewsAsRead; getMaxAge returns -1 as in the
 * other requests.
 */
package com.lornenia.extranet.android.rest.requests.reviews;

import com.lornenia.extranet.android.model.hotels.reviews.HotelReviewsUris;
import com.lornenia.extranet.android.rest.core.BaseRequest;

public class HotelReviewsRequest extends BaseRequest {
    @Override
    public int getMaxAge() {
        return -1;
    }

    @Override
    public rx.Observable createObservable() {
        HotelReviewsUris uris = new HotelReviewsUris(this.params.getStringArrayList("bundle_reviews_uri_list"));
        return service.markReviewsAsRead(this.params.getString("bundle_hotel_id"), uris);
    }
}
