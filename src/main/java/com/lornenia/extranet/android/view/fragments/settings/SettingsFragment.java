/*
 * Builds the settings screen as three stacked sections in one container: notification switches
 * bound to SessionPreferences flags, a language entry that opens a picker dialog, and the app
 * version. rebuildEntries clears and refills the container. It runs from onActivityCreated and
 * again after a language change, so every label is fetched anew. The container must be bound in
 * bindViews before the first build. The open language dialog is kept in a field that
 * LanguageClickListener fills, so back navigation and onDestroy can close it.
 */
package com.lornenia.extranet.android.view.fragments.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.util.language.LanguageUtils;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.components.dialogs.RadioOptionsDialog;
import com.lornenia.extranet.android.view.components.entries.ActionEntry;
import com.lornenia.extranet.android.view.components.entries.EntriesSection;
import com.lornenia.extranet.android.view.components.entries.EntryIconWithContent;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;

import java.util.ArrayList;

/**
 * Settings screen with notification switches, a language picker and the app version. The whole
 * list is rebuilt from SessionPreferences when the language changes.
 */
public class SettingsFragment extends ToolbarFragment {

    /**
     * Replaced by LanguageClickListener on each click, and null until the first one;
     * dismissLanguageDialog checks for that null.
     */
    RadioOptionsDialog optionsDialog;
    private LinearLayout contentContainer;

    private void rebuildEntries() {
        // Old views are removed first so repeated calls don't stack duplicate sections; the three
        // calls after it fix the on-screen order.
        contentContainer.removeAllViews();
        addActivitySection();
        addGeneralSection();
        addVersionSection();
    }

    /**
     * Each switch starts from its stored flag, and its listener writes changes back to the same
     * SessionPreferences instance.
     */
    private void addActivitySection() {
        SessionPreferences settings = ExtranetApplication.instance.getComponent();
        ArrayList entries = new ArrayList<>();
        // New reservation switch, shown from and saved to the notification-pending flag.
        entries.add(ActionEntry.create(getMainActivity(),
                getString(R.string.settings_entry_new_reservation), null,
                new NewReservationListener(this, settings),
                settings.isNotificationPending()));
        // Daily report switch, tied to the notification-daily flag.
        entries.add(ActionEntry.create(getMainActivity(),
                getString(R.string.settings_entry_daily_report), null,
                new DailyReportListener(this, settings),
                settings.isNotificationDaily()));
        // Cancellation switch, tied to the notification-update flag.
        entries.add(ActionEntry.create(getMainActivity(),
                getString(R.string.settings_entry_cancellation), null,
                new CancellationListener(this, settings),
                settings.isNotificationUpdate()));
        EntriesSection.create(getActivity(), contentContainer,
                getString(R.string.settings_subheader_activity),
                R.color.blueOne, entries, View.VISIBLE);
    }

    private void addGeneralSection() {
        SessionPreferences settings = ExtranetApplication.instance.getComponent();
        ArrayList entries = new ArrayList<>();
        // The stored language code becomes its display name. It is shown as the entry's value and
        // handed to the listener so the dialog preselects it.
        String language = LanguageUtils.getLanguageName(settings.getLanguage());
        EntryIconWithContent languageEntry = EntryIconWithContent.createWithStateAndClick(getMainActivity(),
                null, -1, getString(R.string.settings_entry_language),
                language, new LanguageClickListener(this, language));
        languageEntry.setLeftMargin(16f);
        languageEntry.setFirstLineWithColor(getString(R.string.settings_entry_language), R.color.black54);
        entries.add(languageEntry);
        EntriesSection.create(getActivity(), contentContainer,
                getString(R.string.settings_subheader_general),
                R.color.blueOne, entries, View.VISIBLE);
    }

    private void addVersionSection() {
        try {
            // Version name of this app's own package, read with no extra flags.
            String version = getMainActivity().getPackageManager()
                    .getPackageInfo(getMainActivity().getPackageName(), 0).versionName;
            ArrayList entries = new ArrayList<>();
            ActionEntry entry = new ActionEntry(getMainActivity());
            entry.setSwitchVisibility(View.GONE);
            entry.setFirstLineStyled(getString(R.string.app_name), R.color.black54);
            // The label string is joined directly to versionName, so any separator has to be part
            // of the string resource.
            entry.setSecondLineStyled(getString(R.string.settings_entry_version) + version, R.color.black54);
            entries.add(entry);
            // Unlike the two sections above, this one passes View.GONE as the last argument.
            EntriesSection.create(getActivity(), contentContainer,
                    getString(R.string.settings_subheader_version),
                    R.color.blueOne, entries, View.GONE);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version section is left out and only the stack
            // trace is printed.
            e.printStackTrace();
        }
    }

    private void dismissLanguageDialog() {
        // Acts on the most recently created dialog only; before the first click on the language
        // entry there is nothing to dismiss.
        if (optionsDialog != null) optionsDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An open language dialog is closed here and in onDestroy, so it does not stay up after the
        // screen goes away.
        dismissLanguageDialog();
    }

    @Override
    public void onLanguageChanged() {
        super.onLanguageChanged();
        // LanguageUtils is refreshed before the toolbar and entries are rebuilt, since
        // addGeneralSection reads language names through it.
        LanguageUtils.initLanguages();
        initToolbar();
        rebuildEntries();
    }

    @Override
    public boolean useDrawer() {
        return false;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.SETTINGS;
    }

    // ------------------------------------------------------------------------------------------------
    // INITIALIZATION
    // ------------------------------------------------------------------------------------------------

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void bindViews(View view) {
        // rebuildEntries writes into this container, so it has to be bound before the first build.
        contentContainer = (LinearLayout) view.findViewById(R.id.content_container);
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.settings_main_title));
        // The back arrow uses BackNavigationListener, which forwards to the activity's back
        // handling.
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_arrow_back, new BackNavigationListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Safe to call on every onActivityCreated, because rebuildEntries empties the container first.
        rebuildEntries();
        trackScreenLoad();
    }

    @Override
    protected void initViews() {
        // The drawer is hidden, matching useDrawer() returning false. The toolbar back arrow
        // is the way out.
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a screen taken off while the activity lives closes the dialog: when the activity
        // itself is destroyed, no transaction may run, and the dialog goes or comes back with it.
        if (isRemoving()) dismissLanguageDialog();
    }
}
