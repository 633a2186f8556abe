/*
 * Drives the navigation drawer on a signed-in dashboard. Helpers open the drawer through the
 * toolbar's icon and then draw frames into a bitmap, since the drawer moves only while it is
 * drawn; back() does the same after onBackPressed. The tests check the drawer's rows and counters
 * and that each section opens from it, that the current hotel switches through the header photo
 * (refused offline, with a snackbar) and through the hotel list, and that back closes the drawer,
 * pops sub-screens, returns top-level screens to the dashboard and finally finishes the activity.
 * The dashboard fragment captured after sign-in is the reference for every "back home" check.
 */
package com.lornenia.extranet.android.view.components.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.view.fragments.account.AccountFragment;
import com.lornenia.extranet.android.view.fragments.availability.list.AvailabilityListFragment;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;
import com.lornenia.extranet.android.view.fragments.contactus.ContactUsFragment;
import com.lornenia.extranet.android.view.fragments.customerexperience.CustomerExperienceFragment;
import com.lornenia.extranet.android.view.fragments.dashboard.DashboardFragment;
import com.lornenia.extranet.android.view.fragments.price.selection.RoomPriceSelectionFragment;
import com.lornenia.extranet.android.view.fragments.reservations.ReservationsFragment;
import com.lornenia.extranet.android.view.fragments.settings.SettingsFragment;
import com.lornenia.extranet.android.view.fragments.statistics.StatisticsFragment;

import org.junit.Test;

/** The drawer, switching the current hotel, going back. */
public class NavigationTest extends AppTest {

    /**
     * Set once per test by signInToDashboard; comparing against it checks that the same dashboard
     * instance is back, not merely a dashboard.
     */
    private DashboardFragment dashboard;

    private void signInToDashboard() {
        signIn();
        dashboard = (DashboardFragment) currentFragment();
        // The dashboard's cards fill in from server answers, so the wait lasts until their heading
        // text shows.
        waitFor("the dashboard", () -> shownText(dashboard.getView()).contains("Check-ins today"));
    }

    /** Opens the drawer with the menu icon of the current screen's toolbar. */
    private void openDrawer() {
        // The cast holds only while a screen with a toolbar is current.
        ViewGroup toolbar = ((ToolbarFragment) currentFragment()).getToolbar();
        // Every ImageButton in the toolbar is clicked, with no stop after the first, so the menu
        // icon is clicked wherever it sits among the children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        frames();
        assertTrue(drawer().isDrawerOpen(activity.getNavigationView()));
    }

    /** Half a second of frames drawn, as a device draws them: the drawer slides only while it is drawn. */
    private void frames() {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size; each of the 30 passes advances the looper 16
        // ms and draws once, 480 ms in all.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            idle(16);
            root.draw(canvas);
        }
    }

    private DrawerLayout drawer() {
        return activity.getDrawerLayout();
    }

    private String drawerRows() {
        // Each shown TextView in the list becomes its text followed by "|", so rows and their
        // counters read as one string.
        return shownText(view(R.id.navigation_view_list));
    }

    private void back() {
        activity.onBackPressed();
        frames();
    }

    /**
     * The "||" in the condition is an empty shown text between the "Check-ins today" heading and
     * the first arriving room's name, which tells the two hotels' dashboards apart.
     */
    private void waitForHotel(String name, String arrivingRoom) {
        // The cards show as their requests answer; the header's title once all of them have.
        waitFor(name + "'s dashboard", () -> shownText(dashboard.getView()).contains("Check-ins today||" + arrivingRoom + "|")
                && name.equals(String.valueOf(((CollapsingToolbarLayout) view(R.id.collapsing_toolbar)).getTitle())));
        // These run after the wait, which has already checked the title, so they add the session's
        // current hotel and the same dashboard instance.
        assertEquals(name, ((CollapsingToolbarLayout) view(R.id.collapsing_toolbar)).getTitle());
        assertEquals(name, ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getName());
        assertEquals(dashboard, currentFragment());
    }

    @Test
    public void theDrawerListsTheSectionsWithTheHotelsCountersAndOpensEach() {
        signInToDashboard();
        openDrawer();
        // Counters follow their rows, here 3 after Reservations and 2 after Customer experience;
        // rows after Statistics are not checked.
        assertTrue(drawerRows().startsWith("Casa do Rio Lisboa|Jane Doe|Dashboard|Reservations|3|Availability|Prices|Customer experience|2|Statistics|"));

        // rows and screens are parallel arrays: entry i of one pairs with entry i of the other.
        int[] rows = {R.id.reservations, R.id.availability, R.id.price, R.id.customer_experience, R.id.statistics,
                R.id.account, R.id.settings, R.id.contact_us};
        Class<?>[] screens = {ReservationsFragment.class, AvailabilityListFragment.class, RoomPriceSelectionFragment.class,
                CustomerExperienceFragment.class, StatisticsFragment.class, AccountFragment.class, SettingsFragment.class,
                ContactUsFragment.class};
        for (int i = 0; i < rows.length; i++) {
            Fragment shown = openFromDrawer(rows[i]);
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(shown));
            // openFromDrawer idles only the looper, so frames are drawn here to let the drawer
            // finish closing.
            frames();
            assertFalse(drawer().isDrawerOpen(activity.getNavigationView()));
            back();
            assertEquals(dashboard, currentFragment());
        }
        // Choosing the dashboard row returns the very instance captured at sign-in, not a new one.
        assertEquals(dashboard, openFromDrawer(R.id.dashboard));
    }

    @Test
    public void theHeaderPhotoAndTheHotelListSwitchTheCurrentHotel() {
        signInToDashboard();
        // The same NetworkInfo object is kept so it can be reconnected later in the test.
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        openDrawer();
        // While offline, the click shows the no-network snackbar, closes the drawer and leaves the
        // current hotel unchanged.
        view(R.id.drawer_header_second_photo).performClick();
        frames();
        assertEquals(activity.getString(R.string.error_no_network), snackbarText());
        assertFalse(drawer().isDrawerOpen(activity.getNavigationView()));
        assertEquals("Casa do Rio Lisboa", ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getName());

        shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        idle(500);
        openDrawer();
        // The drawables are captured before the click so the swap can be checked by identity.
        ImageView main = view(R.id.drawer_header_main_photo), second = view(R.id.drawer_header_second_photo);
        Drawable mainImage = main.getDrawable(), chosenImage = second.getDrawable();
        second.performClick();
        idle(1000);
        // The closing header ends with the photos swapped, until the drawer is rebuilt for the new hotel.
        assertSame(chosenImage, main.getDrawable());
        assertSame(mainImage, second.getDrawable());
        // The second hotel's dashboard shows "Single room" as its first arriving room.
        waitForHotel("Porto Ribeira Suites", "Single room");
        frames();
        assertFalse(drawer().isDrawerOpen(activity.getNavigationView()));

        openDrawer();
        view(R.id.drawer_content_switcher).performClick();
        idle(100);
        // Once switched, the list shows the hotels with their counters (2 and 5) instead of the
        // sections.
        assertEquals("Porto Ribeira Suites|Jane Doe|Porto Ribeira Suites|2|Casa do Rio Lisboa|5|", drawerRows());
        ListView list = view(R.id.navigation_view_list);
        // Position and id 2 select the row of the other hotel, as the wait below confirms.
        list.performItemClick(list, 2, 2);
        idle(500);
        waitForHotel("Casa do Rio Lisboa", "Double room");
    }

    @Test
    public void backClosesTheDrawerPopsSubScreensAndTakesTopLevelScreensHome() {
        signInToDashboard();
        openDrawer();
        back();
        assertFalse(drawer().isDrawerOpen(activity.getNavigationView()));
        assertEquals(dashboard, currentFragment());

        // Account opened from Reservations comes off with one back, so it was stacked as a
        // sub-screen.
        openFromDrawer(R.id.reservations);
        openFromDrawer(R.id.account);
        back();
        assertTrue(currentFragment() instanceof ReservationsFragment);
        back();
        assertEquals(dashboard, currentFragment());

        // Statistics opened from Reservations goes straight back to the dashboard and leaves the
        // back stack at 0 entries.
        openFromDrawer(R.id.reservations);
        openFromDrawer(R.id.statistics);
        back();
        assertEquals(dashboard, currentFragment());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Back on the dashboard with the drawer closed finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }
}
