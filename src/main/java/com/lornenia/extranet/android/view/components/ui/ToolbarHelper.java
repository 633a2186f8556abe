/*
 * Static helpers that set up a Toolbar: its colour, title and visibility, a navigation icon with
 * its click listener, and an inflated menu. All menu clicks go to one listener, including those on
 * items shown as custom action views.
 */
package com.lornenia.extranet.android.view.components.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

public class ToolbarHelper {


	public static void setToolbarColor(Toolbar toolbar, @ColorInt int colorResourceId) {
		// The value is used directly as a colour int, as the annotation says, and is not resolved
		// as a resource.
		toolbar.setBackgroundColor(colorResourceId);
	}

	public static void setMenuResource(Toolbar toolbar, @MenuRes int menuResource, Toolbar.OnMenuItemClickListener menuListener) {
		// Clearing first keeps repeated calls from stacking items from earlier menus.
		toolbar.getMenu().clear();
		toolbar.inflateMenu(menuResource);
		toolbar.setOnMenuItemClickListener(menuListener);
		// An item shown as its own action view (menu_save) gets no menu clicks: its view hands them on.
		for (int i = 0; i < toolbar.getMenu().size(); i++) {
			// Final copies so each anonymous listener captures its own item.
			final MenuItem item = toolbar.getMenu().getItem(i);
			final Toolbar.OnMenuItemClickListener listener = menuListener;
			if (item.getActionView() != null && listener != null) {
				item.getActionView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Taps on a disabled item's action view are dropped.
						if (item.isEnabled()) {
							listener.onMenuItemClick(item);
						}
					}
				});
			}
		}

	}

	public static void setNavigationIcon(Toolbar toolbar, @DrawableRes int imageResource, DebouncedClickListener navigationListener) {
		Drawable navigationIcon = ExtranetApplication.instance.getResources().getDrawable(imageResource);
		// A null drawable clears the icon, and no listener is set.
		if (navigationIcon != null) {
			toolbar.setNavigationIcon(navigationIcon);
			// A null listener leaves any earlier navigation listener in place.
			if (navigationListener != null) {
				toolbar.setNavigationOnClickListener(navigationListener);
			}
		} else {
			toolbar.setNavigationIcon(null);
		}

	}

	public static void setToolbarTitle(Toolbar toolbar, String title) {
		toolbar.setTitle(title);
	}

	public static void setToolbarVisibility(Toolbar toolbar, int visibility) {
		toolbar.setVisibility(visibility);
	}
}
