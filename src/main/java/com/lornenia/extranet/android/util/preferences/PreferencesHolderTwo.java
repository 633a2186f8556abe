/*
 * Package-private holder of one EncryptedPreferences reference, fixed at construction, never
 * reassigned.
 */
package com.lornenia.extranet.android.util.preferences;

class PreferencesHolderTwo {
    final EncryptedPreferences preferences;

    PreferencesHolderTwo(final EncryptedPreferences preferences) {
        this.preferences = preferences;
    }
}
