/*
 * Package-private holder of one EncryptedPreferences reference, fixed at construction, never
 * reassigned.
 */
package com.lornenia.extranet.android.util.preferences;

class PreferencesHolderThree {
    final EncryptedPreferences preferences;

    PreferencesHolderThree(final EncryptedPreferences preferences) {
        this.preferences = preferences;
    }
}
