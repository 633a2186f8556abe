package com.lornenia.extranet.android.rest.core;

import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.Proxy;

/** Envia sempre o header de auth. **/
final class AuthAuthenticator implements Authenticator {

	/**
	 * Returns a request with Authorization set to the current BaseRequest.authHeader,
	 * or null if that same header was already sent with the rejected request.
	 */
	@Override
	public Request authenticate(Proxy proxy, Response response) throws IOException {
		if (BaseRequest.authHeader != null && BaseRequest.authHeader.equals(response.request().header("Authorization"))) {
			return null;
		}
		return response.request().newBuilder().header("Authorization", BaseRequest.authHeader).build();
	}

	@Override
	public Request authenticateProxy(Proxy proxy, Response response) throws IOException {
		// This callback always returns null.
		return null;
	}

}
