package com.lornenia.extranet.android.view.fragments.settings;

import com.lornenia.extranet.android.util.language.LanguageUtils;
import com.lornenia.extranet.android.view.components.dialogs.RadioOptionsDialog;

import java.util.List;

public class LanguageOptionsDialog extends RadioOptionsDialog {

    final LanguageClickListener parent;

    LanguageOptionsDialog(LanguageClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected String getCurrentValue() {
        // The name captured when the entry was built, so the dialog marks that option as selected.
        return parent.language;
    }

    @Override
    protected List<String> getOptions() {
        return LanguageUtils.getLanguageNames();
    }

    @Override
    protected void onOptionSelected(String selection) {
        // apply selected language
        LanguageUtils.applyLanguage(LanguageUtils.getLanguageCodeForName(selection));
        // Rebuilds the entries, which creates a new listener that holds the newly applied language
        // name.
        parent.fragment.onLanguageChanged();
    }
}
