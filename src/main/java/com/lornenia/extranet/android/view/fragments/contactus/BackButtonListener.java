/*
 * Back icon handler for the contact screen: a click that reaches onDebouncedClick calls the host
 * MainActivity's onBackPressed.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BackButtonListener extends DebouncedClickListener {
    final ContactUsFragment fragment;

    BackButtonListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        fragment.getMainActivity().onBackPressed();
    }
}
