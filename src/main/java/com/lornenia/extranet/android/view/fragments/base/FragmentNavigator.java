/*
 * Static helpers that place fragments in the main activity's fragment_main_container. The
 * dashboard is added once without a back stack entry and acts as the root. Every other fragment is
 * added on top and recorded on the back stack under its own tag, which getCurrentFragment later
 * uses to find the top fragment. showHome returns to the root by popping every entry.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.fragments.dashboard.DashboardFragment;
import com.lornenia.extranet.android.view.fragments.reservations.ReservationDetailFragment;

public class FragmentNavigator {

    public static void showHome(MainActivity mainActivity) {

        // When fragments already exist, the first one is taken to be the dashboard, so it is
        // reused and brought to front instead of being added again.
        if ( !(mainActivity.getSupportFragmentManager().getFragments() == null || mainActivity.getSupportFragmentManager().getFragments().isEmpty()) ) {
            // Pop the back stack and bring the first fragment back to front
            popAllBackStack(mainActivity);
            ((DashboardFragment)mainActivity.getSupportFragmentManager().getFragments().get(0)).onBringToFront();
            return;
        }
        FragmentManager fm = mainActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Not added to the back stack, so popping the stack leaves the dashboard in place.
        ft.add( R.id.fragment_main_container, new DashboardFragment(), DashboardFragment.TAG);
        ft.commit();
    }

    public static void showReservationDetail(MainActivity mainActivity, Reservation reservation) {
        Bundle bunArgs = new Bundle();
        // The reservation travels as a Parcelable in the fragment arguments, which Android keeps
        // when the fragment is recreated.
        bunArgs.putParcelable("bundle_reservation_detail", reservation);
        ReservationDetailFragment rdf = new ReservationDetailFragment();
        rdf.setArguments(bunArgs);
        showFragment(mainActivity, rdf);
    }

    public static void showFragment(MainActivity mainActivity, BaseFragment fragment) {
        prepareTransaction(mainActivity, fragment).commit();
    }

    private static FragmentTransaction prepareTransaction(MainActivity mainActivity, BaseFragment fragment) {
        FragmentTransaction ft = mainActivity.getSupportFragmentManager().beginTransaction();
        ft.add( R.id.fragment_main_container, fragment, fragment.tag );
        ft.addToBackStack( fragment.tag );
        return ft;
    }

    public static BaseFragment getCurrentFragment(MainActivity mainActivity) {
        // An empty back stack means only the root dashboard is showing.
        if (mainActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return (BaseFragment) mainActivity.getSupportFragmentManager().findFragmentByTag(DashboardFragment.TAG);
        }
        // With three entries, index 2 is read; its name is the tag that prepareTransaction passed
        // to addToBackStack.
        FragmentManager.BackStackEntry stackEntryAt = mainActivity.getSupportFragmentManager().getBackStackEntryAt((mainActivity.getSupportFragmentManager().getBackStackEntryCount()-1));
        return (BaseFragment) mainActivity.getSupportFragmentManager().findFragmentByTag(stackEntryAt.getName());
    }

    private static void popAllBackStack(MainActivity mainActivity) {
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        // popBackStack is asynchronous, so the count does not drop inside the loop and one pop is
        // queued per entry.
        for ( int i = 0; i < fragmentManager.getBackStackEntryCount(); i++ ) {
            fragmentManager.popBackStack();
        }
    }
}
