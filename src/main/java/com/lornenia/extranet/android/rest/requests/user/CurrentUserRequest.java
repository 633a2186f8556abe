/*
 * A request whose observable comes from the service's getDailyNotifications call. It reads no
 * params.
 */
package com.lornenia.extranet.android.rest.requests.user;

import com.lornenia.extranet.android.rest.core.BaseRequest;

public class CurrentUserRequest extends BaseRequest {
  @Override
  public int getMaxAge() {
    return -1;
  }

  @Override
  public rx.Observable createObservable() {
    return service.getDailyNotifications();
  }
}
