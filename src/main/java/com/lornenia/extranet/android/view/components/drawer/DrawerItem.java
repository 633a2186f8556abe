package com.lornenia.extranet.android.view.components.drawer;

/**
 * Hierarchy of navigation drawer elements.
 */
public abstract class DrawerItem {

    /**
     * Layout resource to be inflated into the item area.
     */
    protected abstract int getLayoutId();
}
