/*
 * One-shot pre-draw hook for FabHelper. At the first pre-draw after registration, it removes
 * itself and runs the visibility animation again, now with the button's laid-out height.
 */
package com.lornenia.extranet.android.view.components.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.ViewTreeObserver;

final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ViewTreeObserver observer;
    final FloatingActionButton button;
    final boolean visible;

    FabPreDrawListener(ViewTreeObserver observer, FloatingActionButton button, boolean visible) {
        this.observer = observer;
        this.button = button;
        this.visible = visible;
    }

    @Override
    public boolean onPreDraw() {
        if (observer.isAlive()) {
            // Removed before the call, because animateFabVisibility registers a fresh listener if
            // the height is still 0. Returning true lets the pending draw go ahead.
            observer.removeOnPreDrawListener(this);

        }
        FabHelper.animateFabVisibility(button, visible);
        return true;
    }
}
