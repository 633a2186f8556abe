/*
 * Holder pairing a message text view with the relative layout that contains it.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.widget.RelativeLayout;

import com.lornenia.extranet.android.view.components.textview.CustomTextView;

public class MessageViews {
    public RelativeLayout container;
    public CustomTextView message;
}
