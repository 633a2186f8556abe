/*
 * Supplies ReservationQueryRequest with the hotel id and a query map built only from the filter
 * keys present in params. Each absent key is left out of the map rather than sent empty, and
 * paging and timestamp are optional here, unlike in ReservationListRequest.
 */
package com.lornenia.extranet.android.rest.requests.reservations;

import java.util.HashMap;
import java.util.Map;

public class FilteredReservationListRequest extends ReservationQueryRequest {

    @Override
    protected String prepareRequest() {
        return this.params.getString("bundle_hotel_id");
    }

    @Override
    protected Map<String, Object> setupObservable() {
        Map<String, Object> queryParams = new HashMap<>();

        if (this.params.containsKey("bundle_per_page")) {
            queryParams.put("per_page", this.params.getInt("bundle_per_page"));
        }

        if (this.params.containsKey("bundle_page")) {
            queryParams.put("page", this.params.getInt("bundle_page"));
        }

        if (this.params.containsKey("bundle_timestamp")) {
            // The timestamp is read as a long and sent under "ts".
            queryParams.put("ts", this.params.getLong("bundle_timestamp"));
        }

        if (this.params.containsKey("bundle_hash_or_guest")) {
            queryParams.put("hash_or_guest", this.params.getString("bundle_hash_or_guest"));
        }

        // The dates go out only as a pair: if just one of bundle_from_date and bundle_to_date is
        // present, neither is sent.
        if (this.params.containsKey("bundle_from_date") && this.params.containsKey("bundle_to_date")) {
            queryParams.put("from_date", this.params.getString("bundle_from_date"));
            queryParams.put("to_date", this.params.getString("bundle_to_date"));
        }

        if (this.params.containsKey("bundle_happen_at")) {
            queryParams.put("happen_at", this.params.getString("bundle_happen_at"));
        }

        if (this.params.containsKey("bundle_status_overview")) {
            queryParams.put("status_overview", this.params.getString("bundle_status_overview"));
        }

        if (this.params.containsKey("bundle_last_updated_in_days")) {
            queryParams.put("last_updated_in_days", this.params.getInt("bundle_last_updated_in_days"));
        }

        return queryParams;
    }
}
