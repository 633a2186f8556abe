package com.lornenia.extranet.android.view.components.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.server.ExtranetServer;

import org.junit.Test;

/** The name dialog's error paths: the name pattern checked in the dialog, the server's validation error shown in the field, other failures. */
public class AccountNameDialogTest extends AppTest {

    @Test
    public void showsTheNamePatternMessageAndTheServersValidationErrorInline() {
        signIn();
        editAction(openFromDrawer(R.id.account).getView()).performClick();
        idle(500);
        AccountNameDialog dialog = (AccountNameDialog) activity.getSupportFragmentManager().findFragmentByTag("EDIT_NAME_TAG");

        dialog.nameInput.setText("J4ne");
        dialog.getView().findViewById(R.id.save_btn).performClick();
        idle(500);
        assertEquals(activity.getString(R.string.account_invalid_name), String.valueOf(dialog.inputLayout.getError()));

        // The server checks the name too; what it refuses stays in the field, with the dialog open.
        dialog.submit();
        waitFor("the server's answer", () -> dialog.inputLayout.getError().length() > 0);
        assertEquals("Enter a full name made of letters", dialog.inputLayout.getError().toString());
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Jane Doe", ExtranetApplication.instance.getComponent().getLoggedUser().getUser().getFullname());

        // Any other failure closes the dialog and offers a retry on the screen below.
        ExtranetServer.stop();
        dialog.nameInput.setText("Jane Mary Doe");
        idle(1000);
        dialog.getView().findViewById(R.id.save_btn).performClick();
        waitFor("the dialog to close", () -> !dialog.isAdded());
        assertTrue(snackbarText() != null);
        assertEquals(activity.getString(R.string.snackbar_retry_action_label),
                ((TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_action)).getText().toString());
    }

    /** The name row's edit area: the one action area the account screen shows. */
    private static View editAction(View v) {
        if (v.getId() == R.id.action_icon && ((View) v.getParent()).isShown()) return (View) v.getParent();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = editAction(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
