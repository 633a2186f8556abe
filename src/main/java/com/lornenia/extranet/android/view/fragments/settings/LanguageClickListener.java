/*
 * Handles clicks on the language entry. A debounced click opens the language picker, preselected
 * with the name given at construction, and sets the settings fragment as its target.
 */
package com.lornenia.extranet.android.view.fragments.settings;

import android.view.View;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class LanguageClickListener extends DebouncedClickListener {

    final SettingsFragment fragment;
    final String language;

    LanguageClickListener(SettingsFragment fragment, String language) {
        this.fragment = fragment;
        this.language = language;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // Kept on the fragment so that back press and onDestroy can dismiss it later.
        fragment.optionsDialog = new LanguageOptionsDialog(this);
        // With this target, the dialog can call onLanguageChanged on the fragment after a pick,
        // even when it was rebuilt without this listener.
        fragment.optionsDialog.setTargetFragment(fragment, 0);
        try {
            fragment.optionsDialog.show(fragment.getFragmentManager(), "RadioOptionsDialog");
        } catch (IllegalStateException e) {
            AppLog.logException(fragment.tag, "Attempted to show dialog after activity state saved", e);
        }
    }
}
