/*
 * Static helpers around the app's navigation drawer. setLockMode stores the DrawerLayout that
 * closeDrawer, addDrawerCloseCallback and DrawerCloseListener use. setupNavigationList stores the
 * adapter that refreshDrawer and clearAdapter act on. Methods needing either reference do nothing
 * while it is null. Other helpers close the drawer before showing a network error snackbar or
 * going home, and set badge counts on drawer items.
 */
package com.lornenia.extranet.android.view.components.ui;

import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.refresh.RefreshBroadcaster;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.drawer.BadgeImageView;
import com.lornenia.extranet.android.view.components.drawer.DrawerAdapter;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarStyle;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

public class DrawerHelper {

	/**
	 * Package-private so DrawerCloseListener can clear its listener; set only by setLockMode.
	 */
	static DrawerLayout drawerLayout;

	private static DrawerAdapter drawerAdapter;

	public static void refreshDrawer() {
		// Reloads the item set the adapter reports as current: default items unless isAlternate,
		// then the alternate ones.
		if (drawerAdapter != null && !drawerAdapter.isAlternate()) {
			drawerAdapter.setItems(DrawerAdapter.getDefaultItems());
		} else if (null != drawerAdapter) {
			drawerAdapter.setItems(DrawerAdapter.getAlternateItems());
		}
	}

	public static void setupNavigationList(NavigationView navigationView, int currentNavigationLevel) {
		final ListView navigationListView = (ListView) navigationView.findViewById(R.id.navigation_view_list);
		// The adapter is also the item click listener, and it is kept statically for
		// refreshDrawer.
		drawerAdapter = new DrawerAdapter(navigationView.getContext(), DrawerAdapter.getDefaultItems(), currentNavigationLevel);
		navigationListView.setAdapter(drawerAdapter);
		navigationListView.setOnItemClickListener(drawerAdapter);
	}

	public static void setLockMode(DrawerLayout layout, DrawerLockMode mode) {
		// The layout is remembered even when the mode changes nothing.
		drawerLayout = layout;
		switch (mode) {
			case HIDDEN:
				// HIDDEN locks the drawer closed so it cannot be opened; SHOWING unlocks it.
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				break;
			case SHOWING:
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				break;
			default:
				break;
		}

	}

	public static void setBadgeCount(View item, int count) {
		// Counts above 99 use a fixed string resource, so 5 shows "5" and 150 shows the
		// more-than-99 text.
		String counterText = (count > 99) ? ExtranetApplication.instance.getString(R.string.navdrawer_item_counter_more_than_99) : String.valueOf
				(count);
		// A zero or negative count hides the badge. A BadgeImageView hides it itself; any other
		// view hides its parent, which must be a CardView. INVISIBLE keeps the space in layout.
		if (count <= 0) {
			if (item instanceof BadgeImageView) {
				((BadgeImageView) item).hideBadge();
			} else {
				((CardView) item.getParent()).setVisibility(View.INVISIBLE);
			}
		} else {
			if (item instanceof BadgeImageView) {
				((BadgeImageView) item).showBadge(counterText);
			}
			// A TextView count is shown in its parent CardView, made visible on a red background.
			// A view of neither type is left alone.
			if (item instanceof TextView) {
				((CardView) item.getParent()).setVisibility(View.VISIBLE);
				((TextView) item).setText(counterText);
				((CardView) item.getParent()).setCardBackgroundColor(ContextCompat.getColor(ExtranetApplication.instance.getApplicationContext(), R.color.redTwo));
			}
		}

	}

	public static void showNetworkError(MainActivity mainActivity) {
		DrawerHelper.closeDrawer();
		SnackbarBuilder.getInstance().make(mainActivity.getRootLayout(), mainActivity.getString(R.string.error_no_network), Snackbar.LENGTH_SHORT).setStyle(SnackbarStyle.NORMAL).setAction(mainActivity.getString(R.string.snackbar_retry_action_label), null).show();

	}

	public static void addDrawerCloseCallback(DrawerCloseCallback drawerCloseCallback) {
		if (drawerLayout != null) {
			// The listener set next replaces any earlier one and fires the callback when the close
			// completes.
			drawerLayout.closeDrawers();
			drawerLayout.setDrawerListener(new DrawerCloseListener(drawerCloseCallback));
		}

	}

	public static void closeDrawer() {
		if (drawerLayout != null) {
			drawerLayout.closeDrawers();
		}

	}

	public static void navigateHome(MainActivity mainActivity) {
		DrawerHelper.closeDrawer();
		RefreshBroadcaster.sendRefresh(mainActivity, 1);
		FragmentNavigator.showHome(mainActivity);
	}

	/**
	 * After this, refreshDrawer does nothing until setupNavigationList runs again.
	 */
	public static void clearAdapter() {
		drawerAdapter = null;
	}

	public static enum DrawerLockMode {
		HIDDEN,
		SHOWING
	}

	public interface DrawerCloseCallback {

		void onClose();
	}
}
