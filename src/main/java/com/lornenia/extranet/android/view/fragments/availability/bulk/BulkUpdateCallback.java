/*
 * Notified after a bulk update succeeds; an empty warning means none came back.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

public interface BulkUpdateCallback {
    void onUpdated(String warning);
}
