/*
 * Callback handed to the bulk price update screen: when an action is selected, it shows a short
 * confirmation snackbar on the rate detail screen.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.fragments.price.bulk.SelectionListener;

class BulkSelectionListener implements SelectionListener {
  final RateDetailFragment fragment;

  BulkSelectionListener(RateDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSelected(String selectedAction) {
    // The snackbar is attached to the floating button's parent, which must be a CoordinatorLayout
    // or the cast throws.
    SnackbarBuilder.getInstance()
        .make((CoordinatorLayout) fragment.floatingButton.getParent(),
            fragment.getString(R.string.price_bulk_updated_msg), Snackbar.LENGTH_SHORT).show();
  }
}
