/*
 * Success callback for the contacts request. It shows CONTENT, empties the container layout, adds
 * the customer service section and, if allowed, the revenue manager section, then records the
 * screen load. An IllegalStateException from a detached fragment is logged instead of propagating.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import com.lornenia.extranet.android.model.contacts.HotelContacts;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class ContactsSuccessAction implements rx.functions.Action1 {
    final ContactUsFragment fragment;

    ContactsSuccessAction(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(
            HotelContacts hotelContacts) {
        try {
            fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT, null);
            fragment.containersLayout.removeAllViews();
            // The revenue manager is shown only when it is non-null and has a non-null, non-empty
            // phone number; its name and email are not checked. A phone of "" leaves only the
            // customer service section, built with bigMarginOnBottom false.
            boolean showRevenueManager = false;
            if (hotelContacts.getRevenueManager() != null && (hotelContacts.getRevenueManager().getPhoneNumber() !=
                    null && !hotelContacts.getRevenueManager().getPhoneNumber().isEmpty())) {
                showRevenueManager = true;
            }
            // The customer service section is always added, and it is added first; the flag also
            // sets its bottom margin.
            fragment.addCustomerServiceEntries(hotelContacts.getCustomerService(),
                    showRevenueManager);
            if (showRevenueManager) {
                fragment.addRevenueManagerEntries(hotelContacts.getRevenueManager());
            }
            fragment.trackScreenLoad();
        } catch (IllegalStateException ise) {
            AppLog.logException(fragment.tag, "onContactsSuccess: " +
                    "ContactUsFragment not attached to activity!", ise);
        }
    }

    @Override
    public void call(Object o) {
        onSuccess((HotelContacts) o);
    }
}
