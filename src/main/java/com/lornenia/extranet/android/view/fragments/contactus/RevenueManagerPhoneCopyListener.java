/*
 * Click handler for the revenue manager phone entry. A click that reaches onDebouncedClick passes
 * the phone number to ContactUtils.handlePhone with the host MainActivity. The RevenueManager
 * object is held, so the number is read at click time.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import android.view.View;

import com.lornenia.extranet.android.model.contacts.HotelContacts;
import com.lornenia.extranet.android.util.contact.ContactUtils;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RevenueManagerPhoneCopyListener extends DebouncedClickListener {
    final ContactUsFragment fragment;
    final HotelContacts.RevenueManager revenueManager;

    RevenueManagerPhoneCopyListener(ContactUsFragment fragment, HotelContacts
            .RevenueManager revenueManager) {
        this.fragment = fragment;
        this.revenueManager = revenueManager;
    }

    @Override
    protected void onDebouncedClick(View v) {
        ContactUtils.handlePhone(fragment.getMainActivity(), revenueManager.getPhoneNumber());
    }
}
