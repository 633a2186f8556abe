/*
 * Shows a pager of month views for one room type and opens the bulk availability update screen
 * from the floating button. newInstance stores the room type and bulk source in fields; only the
 * room type is saved to and restored from the instance state bundle. onActivityCreated creates the
 * BulkUpdateResultHandler handed to the bulk fragment, which later shows the result snackbar on
 * this fragment's floating button. Each month page starts either today or on the first of its
 * month, depending on the offset.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.price.RoomType;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.fragments.availability.bulk.AvailabilityBulkSource;
import com.lornenia.extranet.android.view.fragments.availability.bulk.AvailabilityBulkUpdateFragment;
import com.lornenia.extranet.android.view.fragments.availability.bulk.BulkUpdateCallback;
import com.lornenia.extranet.android.view.fragments.availability.bulk.SimpleAvailabilityBulkModel;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.base.MonthPagerFragment;
import com.lornenia.extranet.android.view.fragments.base.RefreshableListFragment;

import java.util.Calendar;
import java.util.List;

public class AvailabilityCalendarFragment extends MonthPagerFragment {

    private RoomType roomType;
    /**
     * Not saved in the bundle, so after recreation it is null and onFabClick returns at once.
     */
    private AvailabilityBulkSource bulkData;
    private BulkUpdateCallback updateCallback;

    public static AvailabilityCalendarFragment newInstance(AvailabilityBulkSource bulkSource, RoomType roomType) {
        AvailabilityCalendarFragment fragment = new AvailabilityCalendarFragment();
        fragment.roomType = roomType;
        fragment.bulkData = bulkSource;
        return fragment;
    }

    @Override
    protected void onFabClick() {
        if (bulkData == null) {
            return;
        }
        List<SimpleAvailabilityBulkModel> models = bulkData.getModels();
        // Only models whose room id equals this fragment's room type code are marked selected, so
        // the bulk screen opens with this room alone chosen.
        for (SimpleAvailabilityBulkModel model : models) {
            if (roomType.getRoomTypeCode().equals(model.getRoomId())) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }
        }

        AvailabilityBulkUpdateFragment frag = AvailabilityBulkUpdateFragment.newInstance(bulkData, updateCallback, true);
        FragmentNavigator.showFragment(getMainActivity(), frag);
        Analytics.track(new Handler(), EventType.AVAIL_OPEN_BULK_VIEW, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            roomType = bundle.getParcelable("RoomType");
        }
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.AVAILABILITY_ROOM_VIEW;
    }

    @Override
    protected RefreshableListFragment createMonthFragment(int monthOffset) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.MONTH, monthOffset);

        // Offset 0 starts at today's date; any other offset starts on day 1, e.g. offset 2 from 15
        // March gives 1 May.
        DayMonthYear initialDate = monthOffset == 0 ? new DayMonthYear(currentDate.get(Calendar.DAY_OF_MONTH), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.YEAR)) : new DayMonthYear(1, currentDate.get(Calendar.MONTH), currentDate.get(Calendar.YEAR));

        // The floating button's parent must be a CoordinatorLayout, otherwise this cast fails.
        return AvailabilityCalendarMonthViewFragment.newInstance((CoordinatorLayout) floatingButton.getParent(), roomType.getRoomTypeCode(), roomType.getNrRooms(), initialDate);
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), roomType.getRoomDescription().getText());
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_arrow_back, new BackButtonListener(this));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Built here rather than in newInstance, so a fragment restored from a bundle also gets a
        // callback.
        updateCallback = new BulkUpdateResultHandler(this);
        trackScreenLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("RoomType", roomType);
    }
}
