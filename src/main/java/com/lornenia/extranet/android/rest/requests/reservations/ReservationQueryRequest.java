package com.lornenia.extranet.android.rest.requests.reservations;

import com.lornenia.extranet.android.rest.core.BaseRequest;

import java.util.Map;

public abstract class ReservationQueryRequest extends BaseRequest {

    @Override
    public int getMaxAge() {
        return -1;
    }

    /**
     * Both hooks run again on every call, so the hotel id and the query map are rebuilt from the
     * current params each time.
     */
    @Override
    public rx.Observable createObservable() {
        return service.getReservations(this.prepareRequest(), this.setupObservable());
    }

    // hotel id the reservations are requested for
    protected abstract String prepareRequest();

    // query parameters sent with the reservations call
    protected abstract Map<String, Object> setupObservable();
}
