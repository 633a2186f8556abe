/*
 * One-shot drawer listener. When the drawer finishes closing, it runs the callback if one was
 * given. It then unregisters itself by clearing the listener on the drawer layout held by
 * DrawerHelper.
 */
package com.lornenia.extranet.android.view.components.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerCloseListener implements DrawerLayout.DrawerListener {
    final DrawerHelper.DrawerCloseCallback callback;

    DrawerCloseListener(DrawerHelper.DrawerCloseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

        if (callback != null) {
            callback.onClose();
        }
        // Uses DrawerHelper's static layout, which addDrawerCloseCallback checks is non-null
        // before installing this listener.
        DrawerHelper.drawerLayout.setDrawerListener(null);

    }
}
