package com.lornenia.extranet.android.view.fragments.settings;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.util.language.LanguageUtils;
import com.lornenia.extranet.android.view.components.dialogs.RadioOptionsDialog;

import java.util.List;

public class LanguageOptionsDialog extends RadioOptionsDialog {

    final LanguageClickListener parent;

    LanguageOptionsDialog(LanguageClickListener parent) {
        this.parent = parent;
    }

    /**
     * The fragment manager's constructor, when it rebuilds the dialog after a turn of the device;
     * the settings screen then comes back as its target fragment.
     */
    public LanguageOptionsDialog() {
        this(null);
    }

    @Override
    protected String getCurrentValue() {
        // The name captured when the entry was built (for a rebuilt dialog, the stored language's),
        // so the dialog marks that option as selected.
        return parent != null ? parent.language
                : LanguageUtils.getLanguageName(ExtranetApplication.instance.getComponent().getLanguage());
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
        ((SettingsFragment) getTargetFragment()).onLanguageChanged();
    }
}
