/*
 * Reviews card see-more handler: on click it shows a new CustomerExperienceFragment via
 * FragmentNavigator, casting the card's context to MainActivity, so the card must be built with
 * that activity as its context.
 */
package com.lornenia.extranet.android.view.fragments.dashboard.reviews;

import android.view.View;

import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.customerexperience.CustomerExperienceFragment;

class SeeMoreClickListener extends DebouncedClickListener {

  final ReviewsCard card;

  SeeMoreClickListener(ReviewsCard card) {
    this.card = card;
  }

  @Override protected void onDebouncedClick(View view) {
    FragmentNavigator.showFragment((MainActivity) card.getContext(), new CustomerExperienceFragment());
  }
}
