/*
 * Checks the account screen a signed-in user opens from the drawer. One test checks that it shows
 * the username, the full name and the user's two hotels with letter avatars. The other edits the
 * full name through the name dialog and checks that the new value reaches both the logged-in user
 * held by the app component and the screen's name row. Each test starts from open(), which signs
 * in before opening the drawer entry, so the fragment's views exist before any lookup.
 */
package com.lornenia.extranet.android.view.fragments.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.view.components.dialogs.AccountNameDialog;
import com.lornenia.extranet.android.view.components.entries.ActionEntry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** My account and editing my full name, from the drawer of the signed-in app. */
public class AccountFragmentTest extends AppTest {

    private AccountFragment open() {
        signIn();
        // signIn must run first, because the drawer belongs to the signed-in app; openFromDrawer
        // returns a plain Fragment, hence the cast.
        return (AccountFragment) openFromDrawer(R.id.account);
    }

    @Test
    public void showsUsernameFullNameAndHotelsWithTheirLetterAvatars() {
        AccountFragment account = open();

        List<String> texts = allTexts(account.getView());
        assertTrue(texts.toString(), texts.contains(EMAIL));
        assertTrue(texts.toString(), texts.contains("Jane Doe"));
        List<ActionEntry> hotels = new ArrayList<>();
        collect(account.getView(), ActionEntry.class, hotels);
        // Exactly two hotel rows, checked in order, so a change in the server's hotel order breaks
        // the two assertions below.
        assertEquals(2, hotels.size());
        assertEquals("Casa do Rio Lisboa", ((TextView) hotels.get(0).findViewById(R.id.line1)).getText().toString());
        assertEquals("Porto Ribeira Suites", ((TextView) hotels.get(1).findViewById(R.id.line1)).getText().toString());
        // The images' host can't be reached, so each avatar keeps its letter drawable.
        for (ActionEntry hotel : hotels) {
            assertTrue(hotel.getIcon().getDrawable().getClass().getName().contains("LetterDrawable"));
        }
    }

    @Test
    public void savesTheNewFullNameAndShowsIt() {
        AccountFragment account = open();
        // The clickable edit target is the parent of the action icon, so that parent is what is
        // checked for visibility and clicked.
        View edit = (View) account.nameEntry.findViewById(R.id.action_icon).getParent();
        assertTrue(edit.isShown());
        edit.performClick();
        // Gives the click time to show the dialog before its fields are read.
        idle(500);
        AccountNameDialog dialog = account.editNameDialog;
        assertTrue(dialog.getDialog().isShowing());
        EditText name = (EditText) dialog.getView().findViewById(R.id.edit_text);
        // The dialog opens pre-filled with the current full name.
        assertEquals("Jane Doe", name.getText().toString());

        name.setText("Jane Mary Doe");
        dialog.getView().findViewById(R.id.save_btn).performClick();
        // Saving does not finish at once, so the assertions below wait until the dialog is
        // detached.
        waitFor("the dialog to close", () -> !dialog.isAdded());

        // The new name must be stored in the session's user and also redrawn in the name row's
        // second line.
        assertEquals("Jane Mary Doe", ExtranetApplication.instance.getComponent().getLoggedUser().getUser().getFullname());
        assertEquals("Jane Mary Doe", ((TextView) account.nameEntry.findViewById(R.id.line_two)).getText().toString());
    }
}
