/*
 * Shows the hotel's room price plans as a paged list grouped under month headers, and keeps a map
 * of bulk rates per month for the bulk update and rate detail screens. onActivityCreated builds
 * the rate plan request for the current hotel, wires the recycler loader and its listeners, then
 * loads the first page or shows the no-connection error. Each loaded page goes through
 * RecyclerLoadCallbackImpl into buildRatesByDate, which appends adapter items and bulk entries
 * together. The listener classes in this package reach the fragment through its package-private
 * fields, such as stateView, recyclerLoader, fab and bulkDataProvider.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.channel.RateBaseGuestAmt;
import com.lornenia.extranet.android.model.price.Rate;
import com.lornenia.extranet.android.model.price.RoomPriceUIModel;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.price.RoomRatePlansRequest;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.recycler.BaseRecyclerAdapter;
import com.lornenia.extranet.android.view.components.recycler.HeaderItem;
import com.lornenia.extranet.android.view.components.recycler.RecyclerLoaderView;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.FabHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;
import com.lornenia.extranet.android.view.fragments.price.bulk.PriceBulkSource;
import com.lornenia.extranet.android.view.fragments.price.bulk.SelectionListener;
import com.lornenia.extranet.android.view.fragments.price.bulk.SimplePriceBulkRate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomPriceSelectionFragment extends ToolbarFragment {

    MultiStateView stateView;
    /**
     * Also used by both retry listeners and cancelled in onStop.
     */
    RecyclerLoaderView recyclerLoader;
    private RoomPriceAdapter adapter;

    private BaseRequest ratePlansRequest;
    FloatingActionButton fab;

    /**
     * Data and listener to send to update fragment if desired
     */
    Map<String, List<SimplePriceBulkRate>> bulkRatesByDate;
    /**
     * Title of the first entry of the most recently loaded page; PriceBulkDataProvider returns it
     * from getCurrency.
     */
    String currentDate;
    /**
     * This and bulkUpdateListener are created at the end of onActivityCreated, after loading has
     * started, which is why BulkSelectionClickListener checks them for null.
     */
    PriceBulkSource bulkDataProvider;
    SelectionListener bulkUpdateListener;

    private void initStateView() {
        // Attached before LOADING is set, so this first state change can already reach the
        // listener.
        stateView.setOnChangeViewStateListener(new MultiStateChangeListener(this));
        stateView.setViewState(MultiStateView.ViewState.LOADING, null);
    }

    /**
     * Builds one bulk entry for a single rate of a room: the name and code come from the room, and
     * the occupancies are that rate's guest counts in listed order. For example, amounts for 1, 2
     * and 3 guests give [1, 2, 3]. A room with two rates yields two entries with the same name and
     * code.
     */
    private SimplePriceBulkRate createBulkRate(final RoomPriceUIModel.RoomPlanUiModel hotelRoom, final Rate rateAmts) {
        SimplePriceBulkRate bulkRate = new SimplePriceBulkRate();
        bulkRate.setName(hotelRoom.getName());
        bulkRate.setCode(hotelRoom.getCode());

        // Occupancies
        List<Integer> mOccupancies = new ArrayList<>();
        for (RateBaseGuestAmt guestAmt : rateAmts.getRateBaseGuestAmts()) {
            mOccupancies.add(guestAmt.getNumberOfGuests());
        }
        bulkRate.setOccupancies(mOccupancies);

        return bulkRate;
    }

    /**
     * Only called with a non-empty list, so reading the first entry cannot fail. The map keeps
     * entries from earlier calls, as adapter items are appended.
     */
    void buildRatesByDate(final ArrayList<RoomPriceUIModel> days) {
        // Created on the first load; a LinkedHashMap keeps months in the order they were loaded.
        if (bulkRatesByDate == null) bulkRatesByDate = new LinkedHashMap<>();
        // Taken from the first entry even if that entry is then skipped as unavailable.
        currentDate = days.get(0).getTitle();

        for (RoomPriceUIModel month : days) {
            // Unavailable months and months without room plans add neither a header nor a map
            // entry.
            if (!month.isAvailable()) continue;

            List<RoomPriceUIModel.RoomPlanUiModel> rooms = month.getRoomPlans();
            if (rooms == null || rooms.isEmpty()) continue;

            String monthKey = month.getCode();
            // The header is added before the rooms so each month's rooms follow it in the adapter.
            adapter.addItem(new OccupancyHeaderItem(monthKey));

            addBulkRates(rooms, monthKey);
        }
    }

    /**
     * Appends a RoomPlanItem for each usable room and stores all of the month's bulk entries under
     * monthKey. A room is skipped if it has no rates or its first rate has no guest amounts; later
     * rates are not checked. put replaces any earlier list under the same key, so a month loaded
     * twice keeps only the last list, while its header and rooms are added again. If every room is
     * skipped, the header stays and an empty list is stored.
     */
    private void addBulkRates(List<RoomPriceUIModel.RoomPlanUiModel> rooms, String monthKey) {
        ArrayList<SimplePriceBulkRate> bulkRates = new ArrayList<>();

        for (RoomPriceUIModel.RoomPlanUiModel room : rooms) {
            if (room.getRates() == null || room.getRates().isEmpty() || room.getRates().get(0).getRateBaseGuestAmts() == null || room.getRates().get(0).getRateBaseGuestAmts().isEmpty()) continue;

            adapter.addItem(new RoomPlanItem(room));

            for (Rate rateAmt : room.getRates()) {
                // Every rate of a kept room becomes its own bulk entry, not just the first.
                bulkRates.add(createBulkRate(room, rateAmt));
            }
        }

        bulkRatesByDate.put(monthKey, bulkRates);
    }

    /**
     * Hands the loader the adapter, the request, the FAB and the three request listeners. It must
     * run after setupRequest, because it passes whatever ratePlansRequest holds at that moment.
     */
    private void setupRecycler() {
        recyclerLoader.setAdapter(adapter);
        recyclerLoader.setErrorTargetView(getCoordinatorLayout());
        recyclerLoader.setRequest(ratePlansRequest);
        recyclerLoader.setFloatingButton(fab);
        recyclerLoader.setFloatingButtonType(1);
        recyclerLoader.setLoadMode(RecyclerLoaderView.LoadMode.AUTOMATIC);
        recyclerLoader.setOnRequestNotStartedListener(new RecyclerRetryNoWifiListener(this));
        recyclerLoader.setOnRequestPrepareListener(new RecyclerLoadFilter(this));
        recyclerLoader.setOnRequestFinishedListener(new RecyclerLoadCallbackImpl(this));
        recyclerLoader.setOverScrollAllowed(true);
    }

    private void setupRequest() {
        // The current hotel is read without a null check, so it must be set before this runs.
        SessionPreferences prefs = ExtranetApplication.instance.getComponent();

        // Replaces the request made in bindViews with one carrying the hotel id, as a string,
        // under bundle_hotel_id.
        ratePlansRequest = new RoomRatePlansRequest();
        Bundle params = new Bundle();
        params.putString("bundle_hotel_id", String.valueOf(prefs.getCurrentHotel().getHotel().getId()));
        ratePlansRequest.setParams(params);
    }

    @Override
    public void onLanguageChanged() {
        super.onLanguageChanged();
        // Rebuilds the toolbar text in the new language, then refreshes the loader.
        initToolbar();
        recyclerLoader.refresh();
    }

    @Override
    protected void bindViews(View view) {
        stateView = (MultiStateView) view.findViewById(R.id.price_list_multistateview);
        recyclerLoader = (RecyclerLoaderView) view.findViewById(R.id.price_recycler_loader);
        // Starts with no items and an anchor of -1, so the first bind of any position counts as
        // new.
        adapter = new RoomPriceAdapter(null, -1);

        // setupRequest later creates a new request with parameters, and that request is the one
        // given to the loader.
        ratePlansRequest = new RoomRatePlansRequest();

        // Initialize FAB
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setImageDrawable(ViewUtils.getTintedDrawable(getContext(), R.drawable.ic_add, R.color.white100));
        // Opens the bulk update screen once the bulk data exists.
        fab.setOnClickListener(new BulkSelectionClickListener(this));
    }

    @Override
    public boolean useDrawer() {
        return true;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.PRICE_RATE_SELECTION;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_price_room_detail;
    }

    @Override
    protected void configureToolbar() {
        // Toolbar setup
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.price_main_title));
        // The menu icon toggles the drawer through DrawerToggleClickListener.
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_menu_white_24dp, new DrawerToggleClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupRequest comes before setupRecycler so the loader receives the request that carries
        // the hotel id.
        setupRequest();
        setupRecycler();

        initStateView();

        // FAB
        FabHelper.setFabVisibility(fab, View.GONE);

        // With a network, the first page loads with false; without one, no request is made and the
        // no-connection error is shown, whose retry button loads with true.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            stateView.setViewState(MultiStateView.ViewState.LOADING, null);
            recyclerLoader.loadNextPage(false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("error_no_wifi", true);
            stateView.setViewState(MultiStateView.ViewState.ERROR, bundle);
        }

        // data provider
        bulkDataProvider = new PriceBulkDataProvider(this);
        bulkUpdateListener = new BulkUpdateSnackbarListener(this);
    }

    @Override
    protected void initViews() {
        // Drawer setup
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.SHOWING);
        // Marks the price entry as the current item in the navigation list.
        DrawerHelper.setupNavigationList(getNavigationView(), R.id.price);
    }

    @Override
    public void onStop() {
        // The null check covers a fragment whose views were never bound.
        super.onStop();
        // Cancel request
        if (recyclerLoader != null) recyclerLoader.cancelRequest();
    }

    /**
     * Lists OccupancyHeaderItem and RoomPlanItem entries. anchorPosition records the highest
     * position bound so far, so a row bound for the first time animates and a row bound again does
     * not. For example, binding 0, 1 and 2 moves the anchor to 2, and binding 1 again gives 1 > 2,
     * which is false.
     */
    class RoomPriceAdapter extends BaseRecyclerAdapter<HeaderItem> {
        private int anchorPosition;

        public RoomPriceAdapter(ArrayList<HeaderItem> items, int anchorPosition) {
            super(items);

            setHeaderEnabled(false);
            this.anchorPosition = anchorPosition;
        }

        /**
         * Lets the separate listener classes reach the enclosing fragment.
         */
        RoomPriceSelectionFragment getFragment() {
            return RoomPriceSelectionFragment.this;
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
            View inflatedView;

            // View type 0 gets a header row; any other type inflates a room price row.
            if (viewType == 0) {
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_room_price_header, parent, false);
                return new OccupancyHeaderViewHolder(inflatedView);
            }

            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_room_price, parent, false);
            return new RoomPriceViewHolder(inflatedView);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Nothing
        }

        @Override
        protected void bindItem(final RecyclerView.ViewHolder holder, final int position) {
            // Any type other than 1 is bound as a header, which casts the item to
            // OccupancyHeaderItem.
            if (getItemViewType(position) != 1) {
                // Bind header as usual
                ((OccupancyHeaderViewHolder) holder).setTitle(((OccupancyHeaderItem) getItems().get(position)).getTitle());

                // Set anchor
                if (position > anchorPosition) anchorPosition = position;

            } else {

                RoomPriceViewHolder roomPriceHolder = (RoomPriceViewHolder) holder;

                RoomPriceUIModel.RoomPlanUiModel planModel = ((RoomPlanItem) getItems().get(position)).getPlanModel();

                // Computed before the anchor moves, so every occupancy row of this room gets the
                // same flag.
                boolean showCollapseAnimation = position > anchorPosition;
                roomPriceHolder.setRoomName(planModel.getName());
                roomPriceHolder.bindAmenities(planModel, showCollapseAnimation);

                // Holders are reused, so rows from a previous plan are removed before this plan's
                // rows are added.
                roomPriceHolder.clearOccupancy();
                for (Rate rateAmt : planModel.getRates()) {
                    // Get occupancies
                    List<RateBaseGuestAmt> guestAmts = rateAmt.getRateBaseGuestAmts();

                    // Adds one row per guest amount across all rates. The last flag is true for
                    // the final amount of each rate: amounts for 1 and 2 guests give false, then
                    // true.
                    for (int j = 0; j < guestAmts.size(); j++) {
                        RateBaseGuestAmt guestAmt = guestAmts.get(j);
                        roomPriceHolder.addOccupancyRow(guestAmts.get(j).getNumberOfGuests(),
                                new RateAmountClickListener(this, planModel, guestAmt), showCollapseAnimation, guestAmts.size() == j + 1, planModel.getQuantity());
                    }
                }

                // Set anchor
                if (showCollapseAnimation) anchorPosition = position;

                // Runs later on the UI thread, after this bind has added the occupancy rows.
                roomPriceHolder.itemView.post(new ScrollToRatePlanRunnable(this, roomPriceHolder, planModel));
            }
        }
    }
}
