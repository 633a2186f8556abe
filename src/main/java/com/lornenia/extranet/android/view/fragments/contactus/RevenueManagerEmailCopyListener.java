/*
 * Click handler for the revenue manager email entry. A click that reaches onDebouncedClick passes
 * the email to ContactUtils.handleEmail with the host MainActivity. The RevenueManager object is
 * held, so the address is read at click time.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import android.view.View;

import com.lornenia.extranet.android.model.contacts.HotelContacts;
import com.lornenia.extranet.android.util.contact.ContactUtils;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RevenueManagerEmailCopyListener extends DebouncedClickListener {
    final ContactUsFragment fragment;
    final HotelContacts.RevenueManager revenueManager;

    RevenueManagerEmailCopyListener(ContactUsFragment fragment, HotelContacts
            .RevenueManager revenueManager) {
        this.fragment = fragment;
        this.revenueManager = revenueManager;
    }

    @Override
    protected void onDebouncedClick(View v) {
        ContactUtils.handleEmail(fragment.getMainActivity(), revenueManager.getEmail());
    }
}
