/*
 * Toolbar back-arrow listener: a debounced tap calls onBackPressed on the owning fragment's main
 * activity, so it acts like the system back key.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
  final RateDetailFragment fragment;

  BackClickListener(RateDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void onDebouncedClick(View v) {
    fragment.getMainActivity().onBackPressed();
  }
}
