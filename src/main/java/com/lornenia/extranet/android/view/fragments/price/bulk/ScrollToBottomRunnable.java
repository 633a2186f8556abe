/*
 * Scrolls the fragment's content container to its bottom. SpecificDaysCheckedListener posts it so
 * the scroll runs after the visibility change.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

    final SpecificDaysCheckedListener parent;


    ScrollToBottomRunnable(final SpecificDaysCheckedListener parent) {
        this.parent = parent;
    }


    @Override
    public void run() {
        parent.fragment.contentContainer.fullScroll(View.FOCUS_DOWN);
    }

}
