/*
 * Moves a floating action button upward while a Snackbar is on screen in the same
 * CoordinatorLayout. CoordinatorLayout asks layoutDependsOn which sibling views matter, then calls
 * onDependentViewChanged each time such a sibling moves or resizes. Both callbacks delegate to
 * public helpers that other code can also call.
 */
package com.lornenia.extranet.android.view.components.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps the {@link FloatingActionButton} above a {@link Snackbar} shown in the same CoordinatorLayout.
 */
public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {


	public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {

	}


	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {

		return isDependent(parent, child, dependency);
	}

	public boolean isDependent(CoordinatorLayout parent, FloatingActionButton child, View dependency) {

		return dependency instanceof Snackbar.SnackbarLayout;
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {

		return updateTranslation(parent, child, dependency);
	}

	public boolean updateTranslation(CoordinatorLayout parent, FloatingActionButton child, View dependency) {

		if (child.getVisibility() == View.VISIBLE) // Only move the FAB while it is visible
		{
			// For a 48 px snackbar at translation 0, min(0, -48) = -48 lifts the button by the
			// bar's height. As the bar slides out to translation 48, the result climbs to 0, and
			// it never goes positive.
			float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
			child.setTranslationY(translationY);
		}
		// Returning true tells CoordinatorLayout the child's position may have changed.
		return true;
	}
}
