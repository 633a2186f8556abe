/*
 * Package-private holder of one EncryptedPreferences reference, fixed at construction, never
 * reassigned.
 */
package com.lornenia.extranet.android.util.preferences;

class PreferencesHolderFive {
    final EncryptedPreferences preferences;

    PreferencesHolderFive(final EncryptedPreferences preferences) {
        this.preferences = preferences;
    }
}
