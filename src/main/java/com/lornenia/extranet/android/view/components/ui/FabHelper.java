/*
 * Thin wrappers over a floating action button, plus a slide animation. Hiding moves the button
 * down by its height plus the bottom margin, and showing moves it back to translation 0.
 */
package com.lornenia.extranet.android.view.components.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

public class FabHelper {


	public static void setFabVisibility(FloatingActionButton fab, int visibility) {

		fab.setVisibility(visibility);
	}

	public static void setFabClickListener(FloatingActionButton fab, DebouncedClickListener clickListener) {

		fab.setOnClickListener(clickListener);
	}

	public static void animateFabVisibility(FloatingActionButton fab, boolean visible) {

		int height = fab.getHeight();
		// Zero height means the button is not laid out yet, so the listener retries before the
		// next draw. If the observer is no longer alive, the code falls through and animates with
		// height 0.
		if (height == 0) {
			// Not laid out yet: retry once the height is known
			final ViewTreeObserver vto = fab.getViewTreeObserver();
			if (vto.isAlive()) {
				vto.addOnPreDrawListener(new FabPreDrawListener(vto, fab, visible));
				return;
			}
		}
		// For a 56 px button with a 16 px margin, hiding translates it 72 px.
		int translationY = visible ? 0 : height + ExtranetApplication.instance.getResources().getDimensionPixelSize(R.dimen.fab_margin_bottom);
		fab.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).translationY(translationY);
		// Clickability follows visibility, so the button takes no taps while hidden.
		fab.setClickable(visible);
	}

}
