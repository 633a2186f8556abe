/*
 * Long-click handler that smoothly jumps the owner's month pager to its first or last page.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.view.View;

class PositionLongClickListener implements View.OnLongClickListener {
    final MonthPagerFragment owner;
    final int position;

    PositionLongClickListener( MonthPagerFragment owner, int position ) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick( View v ) {
        // Position 1 goes to page 0, any other to the last page; with monthCount 12 that is page
        // 11.
        owner.pager.setCurrentItem( position == 1 ? 0 : owner.monthCount - 1, true );
        return true;
    }
}
