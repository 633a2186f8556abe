/*
 * Package-private holder of one EncryptedPreferences reference, fixed at construction, never
 * reassigned.
 */
package com.lornenia.extranet.android.util.preferences;

class PreferencesHolderOne {
    final EncryptedPreferences preferences;

    PreferencesHolderOne(final EncryptedPreferences preferences) {
        this.preferences = preferences;
    }
}
