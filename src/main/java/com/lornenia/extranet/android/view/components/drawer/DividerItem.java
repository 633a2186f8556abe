/*
 * Drawer entry that only names the divider layout to inflate.
 */
package com.lornenia.extranet.android.view.components.drawer;

import com.lornenia.extranet.android.R;

public class DividerItem extends DrawerItem {

    @Override
    protected int getLayoutId() {
        return R.layout.comp_drawer_divider;
    }
}
