/*
 * Builds the account screen, which shows two entry sections: the logged-in user's details and the
 * hotels assigned to the user. When the activity is created, setupAccountInfo and setupHotels read
 * the session preferences and add both sections to the content container bound in bindViews. The
 * name entry and the edit dialog are kept in package-visible fields. EditNameClickListener creates
 * the dialog and stores it here, and EditNameDialogListener later updates the name entry's text.
 * The toolbar shows a back arrow, and the navigation drawer is hidden.
 */
package com.lornenia.extranet.android.view.fragments.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.components.dialogs.AccountNameDialog;
import com.lornenia.extranet.android.view.components.entries.ActionEntry;
import com.lornenia.extranet.android.view.components.entries.EntriesSection;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.entries.EntryIconWithContent;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;

import java.util.ArrayList;

/**
 * User's account details fragment, shows current user's details and the hotels assigned to the user.
 */
public class AccountFragment extends ToolbarFragment {

    //region Members
    private LinearLayout contentContainer;
    /**
     * Kept so that EditNameDialogListener can replace its second line with the new full name after
     * a successful edit.
     */
    EntryIconWithContent nameEntry;
    /**
     * Null until the user first taps the edit icon, because EditNameClickListener creates a new
     * dialog on every tap and stores it here.
     */
    AccountNameDialog editNameDialog;
    //endregion

    /**
     * Adds an EntriesSection to the account screen populated with the user account details
     * and an editable {@link EntryIconWithContent} name entry
     */
    private void setupAccountInfo() {
        // Builds the username entry and the name entry. The name entry gets an edit icon whose
        // click listener receives these same preferences, so the dialog can read the current full
        // name when it opens.
        ArrayList entries = new ArrayList<>();
        SessionPreferences preferences = ExtranetApplication.instance.getComponent();
        entries.add(EntryIconWithContent.createWithState(getMainActivity(), null,
                R.drawable.ic_mail_contactus,
                getString(R.string.account_username),
                preferences.getLoggedUser().getUser().getUsername()));
        nameEntry = EntryIconWithContent.createWithIconAndAction(getMainActivity(),
                R.drawable.ic_account_circle_contactus, R.drawable.ic_edit,
                getString(R.string.account_name),
                preferences.getLoggedUser().getUser().getFullname(),
                new EditNameClickListener(this, preferences));
        entries.add(nameEntry);
        EntriesSection.create(getMainActivity(), contentContainer,
                getString(R.string.account_your_info), R.color.blueOne, entries, 0);
    }

    /**
     * Adds the hotels assigned to the user in an {@link EntriesSection} populated with {@link
     * ActionEntry}s
     */
    private void setupHotels() {
        ArrayList entries = new ArrayList<>();
        SessionPreferences preferences = ExtranetApplication.instance.getComponent();
        for (MyHotel hotel : preferences.getMyHotels()) {
            entries.add(ActionEntry.createWithHotel(getMainActivity(), hotel));
        }
        EntriesSection section =
                EntriesSection.create(getMainActivity(), contentContainer,
                        getString(R.string.account_hotels), R.color.blueOne, entries, View.GONE);
        final LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) section.getLayoutParams();
        // Adds 8 dp, converted to pixels, on top of whatever bottom margin the section already
        // has. The cast above only works if the section's layout params are LinearLayout params;
        // any other type throws ClassCastException.
        params.bottomMargin += ViewUtils.dpToPx(8F, getResources());
        section.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, and then the keyboard is hidden. This happens only if the
        // edit dialog was ever created on this screen.
        super.onBackPressed();
        if (editNameDialog != null) {
            editNameDialog.hideKeyboard();
        }
    }

    @Override
    protected void bindViews(final View v) {
        contentContainer =
                (LinearLayout) v.findViewById(R.id.content_container);
    }

    @Override
    public boolean useDrawer() {
        return false;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.MANAGE_ACCOUNT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.account_main_title));
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_arrow_back, new BackClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both sections are added to contentContainer, so bindViews must already have set it. The
        // account info section is created before the hotels section.
        super.onActivityCreated(savedInstanceState);
        setupAccountInfo();
        setupHotels();
        trackScreenLoad();
    }

    @Override
    protected void initViews() {
        // Hides the drawer, which matches useDrawer returning false and the back arrow that
        // replaces the menu icon.
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }
}
