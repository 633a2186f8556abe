/*
 * Supplies the list of bulk availability models and a title string.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import java.util.List;

public interface AvailabilityBulkSource {
    List<SimpleAvailabilityBulkModel> getModels();

    String getTitle();
}
