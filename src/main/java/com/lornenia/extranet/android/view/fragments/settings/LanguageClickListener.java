package com.lornenia.extranet.android.view.fragments.settings;

import android.view.View;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class LanguageClickListener extends DebouncedClickListener {

    final SettingsFragment f;
    final String language;

    LanguageClickListener(SettingsFragment f, String language) {
        this.f = f;
        this.language = language;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // Kept on the fragment so that back press and onDestroy can dismiss it later.
        f.optionsDialog = new LanguageOptionsDialog(this);
        try {
            f.optionsDialog.show(f.getFragmentManager(), "RadioOptionsDialog");
        } catch (IllegalStateException e) {
            AppLog.logException(f.tag, "Attempted to show dialog after activity state saved", e);
        }
    }
}
