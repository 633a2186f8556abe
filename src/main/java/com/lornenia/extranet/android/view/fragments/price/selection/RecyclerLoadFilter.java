/*
 * Lets every page request go ahead: it leaves the parameters untouched and always returns true.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.os.Bundle;

import com.lornenia.extranet.android.view.components.recycler.listeners.RequestPrepareListener;

class RecyclerLoadFilter implements RequestPrepareListener {

    final RoomPriceSelectionFragment fragment;

    RecyclerLoadFilter(final RoomPriceSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onRequestPrepare(Bundle params) {
        return true;
    }
}
