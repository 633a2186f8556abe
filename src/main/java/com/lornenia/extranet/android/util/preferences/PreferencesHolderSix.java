/*
 * Package-private holder of one EncryptedPreferences reference, fixed at construction, never
 * reassigned.
 */
package com.lornenia.extranet.android.util.preferences;

class PreferencesHolderSix {
    final EncryptedPreferences preferences;

    PreferencesHolderSix(final EncryptedPreferences preferences) {
        this.preferences = preferences;
    }
}
