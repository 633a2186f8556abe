/*
 * Retries loading from the error snackbar's action.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class ErrorRetryListener implements ActionListener {

    final RecyclerLoadCallbackImpl parent;

    ErrorRetryListener(final RecyclerLoadCallbackImpl parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        parent.fragment.recyclerLoader.clearEndReached();
        // True whenever the loader has moved past page 1: current page 3 gives true, while page 1
        // gives false.
        final boolean resetPage = parent.fragment.recyclerLoader.getCurrentPage() != 1;
        parent.fragment.recyclerLoader.loadNextPage(resetPage);
    }
}
