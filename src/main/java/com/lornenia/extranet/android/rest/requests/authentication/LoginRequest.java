/*
 * Builds UserCredentials from the bundle_username and bundle_password parameters and requests a
 * new auth token through service.createAuthToken.
 */
package com.lornenia.extranet.android.rest.requests.authentication;

import com.lornenia.extranet.android.model.users.UserCredentials;
import com.lornenia.extranet.android.rest.core.BaseRequest;

import rx.Observable;

/**
 * makes a request to a specified endpoint.
 */
public class LoginRequest extends BaseRequest {

    @Override
    public int getMaxAge() {
        return -1;
    }

    @Override
    public Observable createObservable() {
        final String username = params.getString("bundle_username");
        final String password = params.getString("bundle_password");
        // A null username or password is replaced by an empty string, so UserCredentials never
        // receives null.
        final UserCredentials credentials = new UserCredentials(username == null ? "" : username, password == null ? ""
                : password
        );
        return service.createAuthToken(credentials);
    }
}
