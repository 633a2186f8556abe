/*
 * Lists the current hotel's room types for availability editing and offers a floating button that
 * opens a bulk update screen. Loading starts in onActivityCreated. loadRoomRates builds a
 * RoomRatePlansBundleRequest for the current hotel id and runs it through the application, with
 * RoomRatesCallback and RoomRatesErrorCallback receiving the result. Those callbacks fill
 * bulkModels and the adapter, then switch the MultiStateView. StateChangeListener reacts to each
 * state by showing or hiding the spinner, the error message and the button. Swipe-to-refresh,
 * retry and language changes all go back through loadRoomRates, and the loading flag controls when
 * stopLoading restores the dimmed list.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.model.hotels.Images;
import com.lornenia.extranet.android.model.price.RoomRatePlan;
import com.lornenia.extranet.android.model.price.RoomType;
import com.lornenia.extranet.android.rest.requests.availability.RoomRatePlansBundleRequest;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.recycler.LimitedLinearLayoutManager;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.availability.bulk.SimpleAvailabilityBulkModel;
import com.lornenia.extranet.android.view.fragments.availability.bulk.AvailabilityBulkSource;
import com.lornenia.extranet.android.view.fragments.availability.bulk.BulkUpdateCallback;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;

import java.util.List;

import rx.functions.Action1;

/**
 * Shows the room types of the current hotel for availability selection
 */
public class AvailabilityListFragment extends ToolbarFragment {

    //region Members
    FloatingActionButton fab;
    /**
     * These are the package-visible fields that the callback and listener classes in this package
     * read and write directly.
     */
    private SwipeRefreshLayout swipeRefresh;
    MultiStateView stateView;
    RecyclerView recyclerView;
    /**
     * Only startRefresh sets this to true. Because stopLoading checks it first, completing the
     * first load (which is not a refresh) does not touch the list's alpha or the refresh spinner.
     */
    protected boolean loading = false;
    AvailabilityBulkSource bulkSource;
    /**
     * Null until the first successful load. Each successful load replaces it with a new list
     * holding one model for each room type that has at least one room.
     */
    List<SimpleAvailabilityBulkModel> bulkModels;
    BulkUpdateCallback bulkListener;
    /**
     * Set in prepareRoomRatesRequest before every load, and returned as the bulk source title by
     * BulkSourceImpl.
     */
    String hotelId;
    //endregion

    /**
     * Sets up the swipe refresh layout of the view
     */
    private void setupSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blueTwo),
                ContextCompat.getColor(getContext(), R.color.blueOne),
                ContextCompat.getColor(getContext(), R.color.blueTwo),
                ContextCompat.getColor(getContext(), R.color.blueOne));
        // Each pull-to-refresh gesture calls startRefresh through this listener.
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Sets up the MultiStateView and adds the listener that configures the retry and return buttons
     */
    private void setupStateView() {
        // The listener is registered before the first state change so that it catches the initial
        // LOADING state. That state starts the progress wheel and hides the floating button.
        stateView.setOnChangeViewStateListener(new StateChangeListener(this));
        //Set the state to trigger the listener
        stateView.setViewState(MultiStateView.ViewState.LOADING, null);
    }

    private void setupRecyclerView() {
        LimitedLinearLayoutManager layoutManager =
                new LimitedLinearLayoutManager(getContext(), true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    private void prepareRoomRatesRequest() {
        SessionPreferences preferences = ExtranetApplication.instance.getComponent();
        // A new request object is built on every load, so a refresh always uses the current hotel
        // from the session.
        request = new RoomRatePlansBundleRequest();
        Bundle params = new Bundle();
        // Turns the hotel id into a string; for example, hotel id 42 becomes "42". The same value
        // is sent as the "bundle_hotel_id" parameter and kept for the bulk source title.
        hotelId = String.valueOf(
                preferences.getCurrentHotel().getHotel().getId());
        params.putString("bundle_hotel_id", hotelId);
        request.setParams(params);
    }

    /**
     * Does the call to get the room rate plans, or shows the no connection error
     */
    final void loadRoomRates() {
        //Create the request object with params
        prepareRoomRatesRequest();

        //Check if there is connection
        if (!NetworkUtils.isNetworkAvailable(getMainActivity())) {
            // With no connection, the request is still prepared (which updates hotelId) but never
            // sent. The spinner is stopped, and the ERROR state is given the no-wifi flag, which
            // StateChangeListener turns into the no-connection message.
            stopLoading();
            Bundle networkError = new Bundle();
            networkError.putBoolean("error_no_wifi", true);
            stateView.setViewState(MultiStateView.ViewState.ERROR, networkError);
        } else {
            // On a success or failure, exactly one of the two callbacks created here handles the
            // response.
            ExtranetApplication.instance.checkNetworkAndRun(getCoordinatorLayout(),
                    request, createRatesCallback(), createErrorCallback());
        }
    }

    //region Handling Swipe refresh

    /**
     * Called by the SwipeRefreshLayout listener when user triggers a refresh.
     */
    final void startRefresh() {
        // The flag is set before loading so that whichever callback finishes will restore the list
        // through stopLoading.
        loading = true;
        // Dims the current list to half opacity while the refresh runs, leaving the old rows
        // visible.
        ViewUtils.animateAlpha(recyclerView, 0.5f);
        loadRoomRates();
    }

    /**
     * Called when loading has been completed
     */
    final void stopLoading() {
        // Does nothing unless a refresh is in progress. This lets both callbacks and the offline
        // branch call it without any check of their own.
        if (loading) {
            loading = false;
            ViewUtils.animateAlpha(recyclerView, 1);
            swipeRefresh.setRefreshing(false);
        }
    }

    private Action1<RoomRatePlan> createRatesCallback() {
        return new RoomRatesCallback(this);
    }

    private Action1<Throwable> createErrorCallback() {
        return new RoomRatesErrorCallback(this);
    }
    //endregion

    @Override
    public void onLanguageChanged() {
        super.onLanguageChanged();
        // The toolbar is rebuilt so the title is shown in the new language. The data is then
        // reloaded with the refresh spinner turned on by code, because no swipe gesture started
        // it.
        initToolbar();
        swipeRefresh.setRefreshing(true);
        startRefresh();
    }

    @Override
    protected void bindViews(final View v) {
        swipeRefresh =
                (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        stateView = (MultiStateView) v.findViewById(R.id.multistateview);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        fab = (FloatingActionButton) v.findViewById(R.id.fab);
        // The add icon is tinted white in code before the click listener that opens bulk selection
        // is attached.
        fab.setImageDrawable(ViewUtils.getTintedDrawable(getContext(),
                R.drawable.ic_add, R.color.white100));
        fab.setOnClickListener(new BulkSelectClickListener(this));
    }

    @Override
    public boolean useDrawer() {
        return true;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.AVAILABILITY_ROOM_SELECTION;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_availability_list;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.availability_title));
        // Uses the menu icon as navigation, and FilterClickListener toggles the drawer with it.
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_menu_white_24dp,
                new FilterClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupStateView();
        setupRecyclerView();
        setupSwipeRefresh();
        // The bulk source and result listener are created after the load has been started. They
        // are only read when the floating button is clicked, and that button stays hidden until a
        // successful load with at least one bulk model.
        loadRoomRates();
        bulkSource = new BulkSourceImpl(this);
        bulkListener = new BulkResultListener(this);
    }

    @Override
    protected void initViews() {
        // Keeps the drawer available on this screen and marks the availability item in the
        // navigation list.
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.SHOWING);
        DrawerHelper.setupNavigationList(getNavigationView(), R.id.availability);
    }

    //region Inner Classes
    class RoomTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Each row binds one RoomType. The row is given a click listener only when the room is
         * active and has rooms.
         */
        final AvailabilityListFragment fragment = AvailabilityListFragment.this;

        private final List<RoomType> roomTypes;

        public RoomTypeAdapter(List<RoomType> roomTypes) {
            this.roomTypes = roomTypes;
        }

        @Override
        public int getItemCount() {
            return roomTypes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RoomViewHolder item = (RoomViewHolder) holder;
            final RoomType roomType = roomTypes.get(position);
            String url = null;

            // Looks for the first image set whose size is "small" and that has a non-null first
            // image. For example, with sets [large, small with an empty list, small with one
            // image], the second set is skipped because its list is empty, and the third set's
            // first image URL is used.
            if (roomType.getImages() != null) {
                for (Images set : roomType.getImages()) {
                    if (set.getSize().equals("small")
                            && set.getImages() != null
                            && !set.getImages().isEmpty()
                            && set.getImages().get(0) != null) {
                        url = set.getImages().get(0).getUrl();
                        break;
                    }
                }
                // If no usable small image exists, the placeholder is set directly and Glide is
                // not called.
                if (url == null) {
                    item.roomImage.setImageResource(R.drawable.placeholder_thumb);
                } else {
                    Glide.with(getMainActivity())
                            .load(url)
                            .placeholder(R.drawable.placeholder_thumb)
                            .crossFade(250)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(item.roomImage);
                }
            } else {
                item.roomImage.setImageResource(R.drawable.placeholder_thumb);
            }

            item.roomName.setText(roomType.getRoomDescription().getText());
            item.roomsNumber.setText(getString(R.string.availability_selection_nr_rooms)
                    + String.valueOf(roomType.getNrRooms()));
            item.standardOccupancy.setText(getString(R.string
                    .availability_selection_standard_occupancy) + roomType
                    .getStandardOccupancy());
            item.roomActive.setText(roomType.isActive() ? getString(R.string
                    .availability_selection_active) : getString(R.string
                    .availability_selection_inactive));

            // The listener is cleared in the other case because view holders are reused. Without
            // this, an inactive or empty room could keep the click listener of a row bound
            // earlier.
            if (roomType.isActive() && roomType.getNrRooms() > 0) {
                item.itemView.setOnClickListener(new RoomTypeClickListener(this, roomType));
            } else {
                item.itemView.setOnClickListener(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {

            // Every row uses the same layout; the viewType argument is ignored.
            View view = LayoutInflater.from(getContext()).inflate(R.layout
                    .list_item_availability_room, null);
            return new RoomViewHolder(view);
        }

    }//endregion
}
