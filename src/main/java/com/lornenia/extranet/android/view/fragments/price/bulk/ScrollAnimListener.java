/*
 * First step of the save animation chain. When its animation starts it shows and spins the
 * progress wheel, and when that animation ends it chains a 1000 ms animation on contentContainer
 * whose ScrollAnimEndListener calls save.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class ScrollAnimListener implements ViewPropertyAnimatorListener {

    final PriceBulkUpdateFragment fragment;


    ScrollAnimListener(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAnimationStart(final View view) {
        fragment.progressWheel.spin();
        fragment.progressWheel.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAnimationEnd(final View view) {
        // If the fragment has left the screen by now, the chain stops here and save is never
        // reached, though the wheel keeps spinning.
        if(fragment.isVisible() && fragment.isAdded() && fragment.isResumed()) {
            ViewCompat.animate(fragment.contentContainer).setDuration(1000L).setListener(new ScrollAnimEndListener(this)).start();
        }
    }


    @Override
    public void onAnimationCancel(final View view) {

    }

}
