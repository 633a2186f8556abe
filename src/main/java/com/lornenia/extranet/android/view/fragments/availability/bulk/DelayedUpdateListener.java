/*
 * Runs when the one-second pause animation started by FooterAnimatorListener ends, and sends the
 * bulk update through the parent's fragment only if that fragment is still visible, added and
 * resumed; start and cancel do nothing.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class DelayedUpdateListener implements ViewPropertyAnimatorListener {

    /**
     * Holds the listener that started the delay, giving access to its fragment.
     */
    final FooterAnimatorListener parent;

    DelayedUpdateListener(FooterAnimatorListener animatorListener) {
        parent = animatorListener;
    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        // check the fragment state again after the delay
        if (parent.fragment.isVisible() && parent.fragment.isAdded() && parent.fragment.isResumed()) {
            parent.fragment.sendBulkUpdate();
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
