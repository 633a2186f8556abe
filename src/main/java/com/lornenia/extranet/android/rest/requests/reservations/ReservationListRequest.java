/*
 * Unfiltered counterpart of FilteredReservationListRequest: it always sends page size, page and
 * timestamp from params, and it fixes status_overview to the label of StateType.OPEN, so the
 * caller cannot change the status filter.
 */
package com.lornenia.extranet.android.rest.requests.reservations;

import com.lornenia.extranet.android.view.components.state.StateType;

import java.util.HashMap;
import java.util.Map;

public class ReservationListRequest extends ReservationQueryRequest {

    @Override
    protected String prepareRequest() {
        return params.getString("bundle_hotel_id");
    }

    @Override
    protected Map<String, Object> setupObservable() {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("per_page", params.getInt("bundle_per_page"));
        queryParams.put("page", params.getInt("bundle_page"));
        queryParams.put("ts", params.getLong("bundle_timestamp"));
        queryParams.put("status_overview", StateType.OPEN.getLabel());
        return queryParams;
    }
}
