/*
 * Returns the observable of service.getUserHotels without reading any parameters, and reports -1
 * from getMaxAge like the other authentication requests.
 */
package com.lornenia.extranet.android.rest.requests.authentication;

import com.lornenia.extranet.android.rest.core.BaseRequest;

import rx.Observable;

/**
 * makes a request to a specified endpoint.
 */
public class LogoutRequest extends BaseRequest {
    @Override
    public int getMaxAge() {
        return -1;
    }

    @Override
    public Observable createObservable() {
        return service.getUserHotels();
    }
}
