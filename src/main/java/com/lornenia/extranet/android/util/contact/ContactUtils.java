package com.lornenia.extranet.android.util.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a contact entry to the apps that reach it: the dialer for a phone number, a mail app for
 * an e-mail address.
 */
public class ContactUtils {

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void handlePhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }

    /**
     * Opens a new e-mail to the address in a mail app.
     */
    public static void handleEmail(Context context, String email) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
    }
}
