/*
 * Click handler for the customer service phone entry. A click that reaches onDebouncedClick passes
 * the phone number to ContactUtils.handlePhone with the host MainActivity. The CustomerService
 * object is held, so the number is read at click time.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import android.view.View;

import com.lornenia.extranet.android.model.contacts.HotelContacts;
import com.lornenia.extranet.android.util.contact.ContactUtils;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class CustomerServiceCopyListener extends DebouncedClickListener {
    final ContactUsFragment fragment;
    final HotelContacts.CustomerService customerService;

    CustomerServiceCopyListener(ContactUsFragment fragment, HotelContacts
            .CustomerService customerService) {
        this.fragment = fragment;
        this.customerService = customerService;
    }

    @Override
    protected void onDebouncedClick(View v) {
        ContactUtils.handlePhone(fragment.getMainActivity(), customerService.getPhoneNumber());
    }
}
