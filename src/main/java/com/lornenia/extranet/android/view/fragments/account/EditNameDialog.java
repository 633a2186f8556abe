/*
 * Specialises AccountNameDialog for editing the logged-in user's full name. It gets all of its
 * context through the click listener that created it: the account fragment's coordinator layout as
 * its container, and the session preferences for the starting name. It supplies an
 * UpdateAccountRequest as the request to send, and the screen title "edit name".
 */
package com.lornenia.extranet.android.view.fragments.account;

import android.view.ViewGroup;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.rest.requests.user.UpdateAccountRequest;
import com.lornenia.extranet.android.view.components.dialogs.AccountNameDialog;
import com.lornenia.extranet.android.view.fragments.base.BaseFragment;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

public class EditNameDialog extends AccountNameDialog {

    final EditNameClickListener clickListener;

    EditNameDialog(EditNameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected ViewGroup getContainer() {
        // Goes through the creating listener's fragment reference, so the dialog must be built by
        // EditNameClickListener and not restored on its own.
        return clickListener.fragment.getCoordinatorLayout();
    }

    @Override
    protected BaseFragment getBaseFragment() {
        // Returns whatever fragment FragmentNavigator reports as current for the main activity,
        // not necessarily the account fragment itself.
        return FragmentNavigator.getCurrentFragment(clickListener.fragment.getMainActivity());
    }

    @Override
    protected BaseRequest createRequest() {
        return new UpdateAccountRequest();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.account_edit_name);
    }

    @Override
    protected String getInitialName() {
        // Read each time it is asked for, so the field starts with the full name currently saved
        // in the session.
        return clickListener.preferences.getLoggedUser().getUser().getFullname();
    }
}
