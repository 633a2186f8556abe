/*
 * Supplies and handles the rows of a navigation drawer list built from DrawerItem objects. Its two
 * static builders read the session in ExtranetApplication: one lists the app sections with badges
 * from the current hotel's counters, the other lists each of the user's hotels. The alternate flag
 * records which list is shown; the header switcher flips it and swaps the list through setItems,
 * and choosing a hotel sets it back to the sections. Row views are inflated by item type, tagged
 * with a view holder and rebound on every getView. The context must be a MainActivity, because the
 * header, section and hotel code casts it to one.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.model.auth.NotificationCounters;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.fragments.account.AccountFragment;
import com.lornenia.extranet.android.view.fragments.availability.list.AvailabilityListFragment;
import com.lornenia.extranet.android.view.fragments.base.BaseFragment;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.contactus.ContactUsFragment;
import com.lornenia.extranet.android.view.fragments.customerexperience.CustomerExperienceFragment;
import com.lornenia.extranet.android.view.fragments.price.selection.RoomPriceSelectionFragment;
import com.lornenia.extranet.android.view.fragments.reservations.ReservationsFragment;
import com.lornenia.extranet.android.view.fragments.settings.SettingsFragment;
import com.lornenia.extranet.android.view.fragments.statistics.StatisticsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the navigation drawer: the header with the current hotel, then either the sections of
 * the app (default items) or the user's hotels (alternate items), swapped by the header's
 * switcher. Clicking a section opens its screen; clicking a hotel makes it the current one.
 */
public class DrawerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final Context context;

    /**
     * Replaced as a whole by setItems when the drawer switches lists.
     */
    private List<DrawerItem> items;

    // Menu id of the screen that set up the drawer; its row is highlighted and a click on it
    // only closes the drawer.
    private final int currentNavigationLevel;

    /**
     * Starts false, meaning the sections are shown; the header arrow and onClick both read it.
     */
    private boolean alternate;

    public DrawerAdapter(Context context, List<DrawerItem> items, int currentNavigationLevel) {
        this.context = context;
        this.items = items;
        this.currentNavigationLevel = currentNavigationLevel;
    }

    /**
     * The header, the sections with the current hotel's counters as badges, a divider and the
     * user screens.
     */
    public static List<DrawerItem> getDefaultItems() {
        Context context = ExtranetApplication.instance;
        // Needs a current hotel in the session; its counters supply the badges below.
        NotificationCounters counters = ExtranetApplication.instance.getComponent().getCurrentHotel().getCounters();
        List<DrawerItem> items = new ArrayList<>();
        items.add(new HeaderItem());
        // A count of 0 is passed for sections that have no counter of their own.
        items.add(new NavDrawerItem(R.id.dashboard, context.getString(R.string.navdrawer_dashboard), 0));
        items.add(new NavDrawerItem(R.id.reservations, context.getString(R.string.reservations_main_title),
                counters.getReservationsCounter()));
        items.add(new NavDrawerItem(R.id.availability, context.getString(R.string.availability_title), 0));
        items.add(new NavDrawerItem(R.id.price, context.getString(R.string.price_main_title), 0));
        items.add(new NavDrawerItem(R.id.customer_experience, context.getString(R.string.customer_experience_main_title),
                counters.getReviewsCounter()));
        items.add(new NavDrawerItem(R.id.statistics, context.getString(R.string.statistics_main_title), 0));
        items.add(new DividerItem());
        items.add(new NavDrawerItem(R.id.account, context.getString(R.string.account_main_title), 0));
        items.add(new NavDrawerItem(R.id.settings, context.getString(R.string.settings_main_title), 0));
        items.add(new NavDrawerItem(R.id.contact_us, context.getString(R.string.contactus_main_title), 0));
        return items;
    }

    /**
     * The header, then every hotel of the user with its total counter as badge.
     */
    public static List<DrawerItem> getAlternateItems() {
        List<DrawerItem> items = new ArrayList<>();
        items.add(new HeaderItem());
        // Hotels appear in session order; the hotel id is both the item's hotel id and, as text,
        // its third argument.
        for (MyHotel myHotel : ExtranetApplication.instance.getComponent().getMyHotels()) {
            items.add(new NavDrawerHotelItem(myHotel.getHotel().getId(), myHotel.getHotel().getName(),
                    String.valueOf(myHotel.getHotel().getId()), myHotel.getCounters().getTotalCounter()));
        }
        return items;
    }

    public boolean isAlternate() {
        return alternate;
    }

    public void setItems(List<DrawerItem> items) {
        this.items = items;
        // Makes the list call getCount and getView again for the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with an item across setItems.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 3), so that recycled views are only
        // handed to rows of the same type.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        DrawerItem item = items.get(position);
        if (item instanceof HeaderItem) {
            return 0;
        } else if (item instanceof NavDrawerItem) {
            return 1;
        } else if (item instanceof NavDrawerHotelItem) {
            return 2;
        }
        // Any other item, such as DividerItem, is type 3; its view gets no holder and no binding.
        return 3;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled for each row.
        return false;
    }

    /**
     * Only sections and hotels are clickable rows; the header has its own click targets.
     */
    @Override
    public boolean isEnabled(int position) {
        return items.get(position) instanceof NavDrawerItem || items.get(position) instanceof NavDrawerHotelItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item = items.get(position);
        // A recycled convertView comes from a row of the same view type, so its tag holds the
        // holder class that matches this item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(item.getLayoutId(), parent, false);
            if (item instanceof HeaderItem) {
                convertView.setTag(new HeaderItem.HeaderViewHolder(convertView));
            } else if (item instanceof NavDrawerItem) {
                convertView.setTag(new NavDrawerItem.NavDrawerItemViewHolder(convertView));
            } else if (item instanceof NavDrawerHotelItem) {
                NavDrawerHotelItem.NavDrawerHotelItemViewHolder holder = new NavDrawerHotelItem.NavDrawerHotelItemViewHolder(convertView);
                // The secondary style is applied only when the view is inflated, not on each
                // rebind.
                holder.applySecondaryStyle(context);
                convertView.setTag(holder);
            }
        }
        if (item instanceof HeaderItem) {
            bindHeader((HeaderItem.HeaderViewHolder) convertView.getTag());
        } else if (item instanceof NavDrawerItem) {
            NavDrawerItem navItem = (NavDrawerItem) item;
            NavDrawerItem.NavDrawerItemViewHolder holder = (NavDrawerItem.NavDrawerItemViewHolder) convertView.getTag();
            holder.titleView.setText(navItem.getTitle());
            // The section of the screen that built this adapter is drawn in the primary colour,
            // all others in black87.
            holder.titleView.setTextColor(ContextCompat.getColor(context,
                    navItem.getItemId() == currentNavigationLevel ? R.color.primary : R.color.black87));
            DrawerHelper.setBadgeCount(holder.counterView, navItem.getCount());
        } else if (item instanceof NavDrawerHotelItem) {
            NavDrawerHotelItem hotelItem = (NavDrawerHotelItem) item;
            NavDrawerHotelItem.NavDrawerHotelItemViewHolder holder = (NavDrawerHotelItem.NavDrawerHotelItemViewHolder) convertView.getTag();
            holder.titleView.setText(hotelItem.getTitle());
            holder.iconView.setImageDrawable(
                    ExtranetApplication.instance.getComponent().findHotelById(hotelItem.getHotelId()).getLetterDrawable());
            DrawerHelper.setBadgeCount(holder.counterView, hotelItem.getCount());
        }
        return convertView;
    }

    private void bindHeader(HeaderItem.HeaderViewHolder holder) {
        SessionPreferences session = ExtranetApplication.instance.getComponent();
        List<MyHotel> hotels = session.getMyHotels();
        holder.bindHotels(context, hotels);
        holder.titleView.setText(session.getCurrentHotel().getHotel().getName());
        holder.subtitleView.setText(session.getLoggedUser().getUser().getFullname());
        // With one hotel neither extra photo shows, with two only the second, with three or more
        // both.
        holder.setSecondPhotoVisible((MainActivity) context, hotels.size() > 1);
        holder.setThirdPhotoVisible((MainActivity) context, hotels.size() > 2);
        // The switcher arrow points the other way (180 degrees) while the hotels are listed.
        holder.switcherButton.setRotation(alternate ? 180f : 0f);
        holder.setSwitcherClickListener(this);
    }

    /**
     * The header's switcher: swaps between the sections and the hotels.
     */
    @Override
    public void onClick(View view) {
        // Flips the flag first, then builds a fresh list, so badges and hotels are read again from
        // the session.
        alternate = !alternate;
        setItems(alternate ? getAlternateItems() : getDefaultItems());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DrawerItem item = items.get(position);
        // Hotels are checked before sections; header and divider rows match neither and do
        // nothing.
        if (item instanceof NavDrawerHotelItem) {
            selectHotel(((NavDrawerHotelItem) item).getHotelId());
        } else if (item instanceof NavDrawerItem) {
            openSection(((NavDrawerItem) item).getItemId());
        }
    }

    private void openSection(int itemId) {
        MainActivity activity = (MainActivity) context;
        // The drawer closes before the check, so tapping the current section only closes it.
        DrawerHelper.closeDrawer();
        if (itemId == currentNavigationLevel) {
            return;
        }
        // The dashboard goes through showHome instead of a new fragment.
        if (itemId == R.id.dashboard) {
            FragmentNavigator.showHome(activity);
            return;
        }
        BaseFragment fragment;
        if (itemId == R.id.reservations) {
            fragment = new ReservationsFragment();
        } else if (itemId == R.id.availability) {
            fragment = new AvailabilityListFragment();
        } else if (itemId == R.id.price) {
            fragment = new RoomPriceSelectionFragment();
        } else if (itemId == R.id.customer_experience) {
            fragment = new CustomerExperienceFragment();
        } else if (itemId == R.id.statistics) {
            fragment = new StatisticsFragment();
        } else if (itemId == R.id.account) {
            fragment = new AccountFragment();
        } else if (itemId == R.id.settings) {
            fragment = new SettingsFragment();
        } else {
            // Reached for contact_us and for any id not matched above.
            fragment = new ContactUsFragment();
        }
        FragmentNavigator.showFragment(activity, fragment);
    }

    /**
     * Makes the chosen hotel the current one the way the header photos and deep links do: it is
     * moved to the first position, then the home screen is refreshed for it.
     */
    private void selectHotel(int hotelId) {
        MainActivity activity = (MainActivity) context;
        // Offline, only an error is shown; the current hotel and the drawer list stay as they are.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            DrawerHelper.showNetworkError(activity);
            return;
        }
        SessionPreferences session = ExtranetApplication.instance.getComponent();
        List<MyHotel> hotels = session.getMyHotels();
        // With hotels A, B, C and C chosen, i is 2, the current index is set to 0 and swapHotels
        // gets 0 and 2, putting C first. If no hotel matches, nothing changes here but the steps
        // below still run.
        for (int i = 0; i < hotels.size(); i++) {
            if (hotels.get(i).getHotel().getId() == hotelId) {
                session.setCurrentHotelIndex(0);
                session.swapHotels(0, i);
                break;
            }
        }
        // Returns to the sections, rebuilt so their badges come from the new current hotel.
        alternate = false;
        setItems(getDefaultItems());
        DrawerHelper.navigateHome(activity);
    }
}
