/*
 * Builds the rate-price update call: it reads a hotel id and a RateUpdateModel from the request
 * params and passes both to the service's updateRatePrices.
 */
package com.lornenia.extranet.android.rest.requests.price.rateupdate;

import com.lornenia.extranet.android.model.price.update.RateUpdateModel;
import com.lornenia.extranet.android.rest.core.BaseRequest;

public class RateUpdateRequest extends BaseRequest {

  @Override
  public int getMaxAge() {
    return -1;
  }

  @Override
  public rx.Observable createObservable() {
    String hotelId = params.getString("bundle_hotel_id");
    RateUpdateModel model = params.getParcelable("bundle_rate_update_model");
    return service.updateRatePrices(hotelId, model);
  }
}
