/*
 * Serializable source for the bulk form: rate plan lists keyed by room, plus the currency shown
 * beside the price.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface PriceBulkSource extends Serializable {

    Map<String, List<SimplePriceBulkRate>> getRatesByRoom();

    String getCurrency();
}
