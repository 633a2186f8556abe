/*
 * Checks the contacts screen for the current hotel. On the default account, tapping a phone row
 * must start a dial intent with a tel URI, and tapping an e-mail row a SENDTO intent with a mailto
 * URI, each carrying the shown text. On a second account with the network cleared, the screen
 * shows the no-connection error, and its retry must load that hotel's contacts once connectivity
 * is restored.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;

import org.junit.Test;

/** The current hotel's contacts, each phone or e-mail handed to the app that reaches it. */
public class ContactUsTest extends AppTest {

    @Test
    public void contactsOpenTheDialerAndTheMailApp() {
        signIn();
        ContactUsFragment contactUs = (ContactUsFragment) openFromDrawer(R.id.contact_us);
        // Loading is not immediate, so the test waits until a known contact's name is shown.
        waitFor("the contacts", () -> withText(contactUs.getView(), "Rui Costa") != null);

        tap(contactUs, "+351 210 000 100");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The URI's scheme-specific part must be the number exactly as shown, spaces and plus sign
        // included.
        assertEquals("+351 210 000 100", dial.getData().getSchemeSpecificPart());

        tap(contactUs, "+351 910 000 101");
        // Each tap starts one activity, read off the queue in order.
        assertEquals("+351 910 000 101", shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());

        tap(contactUs, "rui.costa@example.com");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("rui.costa@example.com", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void offlineTheErrorOffersARetryThatLoadsTheContacts() {
        // A different account, whose hotel has its own contacts, is checked after the retry.
        signIn("marc.lefevre@example.com", "Motdepasse1");
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ContactUsFragment contactUs = (ContactUsFragment) openFromDrawer(R.id.contact_us);
        // With no active network the screen fails at once with the no-connection message.
        assertEquals(activity.getString(R.string.no_connection_available), ((TextView) view(R.id.error_msg)).getText().toString());

        shadowOf(network).setActiveNetworkInfo(online);
        // Tapping retry only after the network is back lets this load succeed.
        tap(R.id.retry_btn);
        waitFor("the contacts", () -> withText(contactUs.getView(), "Claire Morel") != null);
        assertNotNull(withText(contactUs.getView(), "+33 4 00 00 03 00"));
    }

    /** Taps the row that shows the text, as a finger on it does. */
    private void tap(ContactUsFragment contactUs, String text) {
        View v = withText(contactUs.getView(), text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Waits long enough for the click's work to start the intent before the caller reads it.
        idle(1100);
    }
}
