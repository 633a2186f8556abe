/*
 * Asks service.deleteAuthToken to remove the token read from bundle_token, passing an empty string
 * instead when that parameter is null.
 */
package com.lornenia.extranet.android.rest.requests.authentication;

import com.lornenia.extranet.android.rest.core.BaseRequest;

import rx.Observable;

/**
 * makes a request to a specified endpoint.
 */
public class TokenRequest extends BaseRequest {

	@Override
	public int getMaxAge() {
		return -1;
	}

	@Override
	public Observable createObservable() {
		final String token = params.getString("bundle_token");
		return service.deleteAuthToken(token == null ? "" : token);
	}
}
