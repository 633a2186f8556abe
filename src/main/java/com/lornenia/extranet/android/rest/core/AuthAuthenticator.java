package com.lornenia.extranet.android.rest.core;

import com.a.a.ac;
import com.a.a.ah;

import java.io.IOException;
import java.net.Proxy;

/** Envia sempre o header de auth. **/
final class AuthAuthenticator implements com.a.a.b_2 {

	/**
	 * Returns a request with Authorization set to the current BaseRequest.authHeader.
	 */
	@Override
	public ac a(Proxy proxy, ah response) throws IOException {
		return response.a().i().header("Authorization", BaseRequest.authHeader).build();
	}

	@Override
	public ac b(Proxy proxy, ah response) throws IOException {
		// This callback always returns null.
		return null;
	}

}
