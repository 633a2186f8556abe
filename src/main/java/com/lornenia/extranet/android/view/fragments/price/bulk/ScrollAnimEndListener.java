/*
 * Last step of the save animation chain: when the 1000 ms animation started by ScrollAnimListener
 * ends, it calls the fragment's save. The start and cancel callbacks do nothing.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class ScrollAnimEndListener implements ViewPropertyAnimatorListener {

    final ScrollAnimListener parent;


    ScrollAnimEndListener(final ScrollAnimListener parent) {
        this.parent = parent;
    }


    @Override
    public void onAnimationStart(final View view) {

    }


    @Override
    public void onAnimationEnd(final View view) {
        // All three checks must pass, so a fragment that left the screen during the animation
        // never saves.
        if(parent.fragment.isVisible() && parent.fragment.isAdded() && parent.fragment.isResumed()) {
            parent.fragment.save();
        }
    }


    @Override
    public void onAnimationCancel(final View view) {

    }

}
