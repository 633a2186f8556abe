/*
 * Package-private holder of one EncryptedPreferences reference, fixed at construction, never
 * reassigned.
 */
package com.lornenia.extranet.android.util.preferences;

class PreferencesHolderFour {
    final EncryptedPreferences preferences;

    PreferencesHolderFour(final EncryptedPreferences preferences) {
        this.preferences = preferences;
    }
}
