/*
 * Shows the current hotel's contact details. onActivityCreated installs ContactStateListener and
 * shows LOADING, then loadContacts builds a HotelDetailsRequest for the current hotel id. Without
 * a network connection it goes straight to ERROR with the no-wifi flag; otherwise
 * ExtranetApplication runs the request with ContactsSuccessAction and ContactsErrorAction. The
 * success action clears containersLayout and rebuilds it through addCustomerServiceEntries and,
 * when the revenue manager has a phone number, addRevenueManagerEntries. Retry calls loadContacts
 * again.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.model.contacts.HotelContacts;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.hotel.HotelDetailsRequest;
import com.lornenia.extranet.android.view.components.entries.CaptionEntry;
import com.lornenia.extranet.android.view.components.entries.EntriesSection;
import com.lornenia.extranet.android.view.components.entries.EntryIconWithContent;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;

import java.util.ArrayList;

public class ContactUsFragment extends ToolbarFragment {

    /**
     * Parent that EntriesSection.create adds sections to. The success action empties it before
     * rebuilding, so sections don't pile up over repeated loads.
     */
    LinearLayout containersLayout;
    /**
     * Package-private so the state listener and result actions can switch its state directly.
     */
    MultiStateView stateView;

    /**
     * The listener is set before the first state, so LOADING already reaches it and starts the
     * wheel.
     */
    private void initStateView() {
        ContactStateListener stateListener = new ContactStateListener(this);
        stateView.setOnChangeViewStateListener(stateListener);
        stateView.setViewState(MultiStateView.ViewState.LOADING, null);
    }

    /**
     * The section holds the phone entry and then a help caption. When bigMarginOnBottom is true
     * (the revenue manager section follows), the section gets margin 0 and addBottomMargin(-1);
     * otherwise it gets 8 for both.
     */
    void addCustomerServiceEntries(HotelContacts.CustomerService customerService, boolean bigMarginOnBottom) {
        ArrayList containers = new ArrayList<>();

        EntryIconWithContent entryCustomerService = EntryIconWithContent.createWithStateAndClick(getMainActivity(),
                null, R.drawable.ic_phone_contactus,
                customerService.getPhoneNumber(), getString(R.string.contactus_phone), new CustomerServiceCopyListener(this, customerService));

        containers.add(entryCustomerService);

        CaptionEntry customerServiceCaption = CaptionEntry.create(getMainActivity(), getString(R.string
                .contactus_customer_service_help_msg));
        containers.add(customerServiceCaption);

        int margin = bigMarginOnBottom ? 0 : 8;

        EntriesSection section = EntriesSection.create(getMainActivity(), containersLayout,
                getString(R.string.contactus_custumer_service_title)
                , R.color.blueOne, containers, margin);
        section.addBottomMargin(bigMarginOnBottom ? -1 : margin);
    }

    /**
     * Four entries in order: name, phone, email and a help caption, with margin 8 for the section
     * and its bottom.
     */
    void addRevenueManagerEntries(HotelContacts.RevenueManager revenueManager) {

        ArrayList containers = new ArrayList<>();

        EntryIconWithContent nameEntry = EntryIconWithContent.createWithState(getMainActivity(), null,
                R.drawable.ic_account_circle_contactus, revenueManager.getName(), getString(R.string.contactus_name));
        containers.add(nameEntry);

        EntryIconWithContent phoneEntry = EntryIconWithContent.createWithStateAndClick(getMainActivity(), null,
                R.drawable.ic_phone_contactus, revenueManager.getPhoneNumber(), getString(R.string.contactus_phone),
                new RevenueManagerPhoneCopyListener(this, revenueManager));
        containers.add(phoneEntry);

        EntryIconWithContent emailEntry = EntryIconWithContent.createWithStateAndClick(getMainActivity(), null,
                R.drawable.ic_mail_contactus, revenueManager.getEmail(), getString(R.string.contactus_email),
                new RevenueManagerEmailCopyListener(this, revenueManager));
        containers.add(emailEntry);

        CaptionEntry emailCaption = CaptionEntry.create(getMainActivity(), getString(R.string
                .contactus_revenue_manager_help_msg));
        containers.add(emailCaption);

        int margin = 8;

        EntriesSection section = EntriesSection.create(getMainActivity(), containersLayout,
                getString(R.string.contactus_revenue_manager_title)
                , R.color.blueOne, containers, margin);
        section.addBottomMargin(margin);
    }

    /**
     * The request goes into the inherited request field, so BaseFragment.onDestroy can reach its
     * subscription.
     */
    final void loadContacts() {
        // Each call builds a new request, and the parameters are set even when no network is
        // available.
        request = new HotelDetailsRequest();

        // The id comes from the application component's current hotel and is sent as a string
        // under "bundle_hotel_id".
        String hotelId = String.valueOf(ExtranetApplication.instance
                .getComponent().getCurrentHotel().getHotel().getId());
        Bundle params = new Bundle();
        params.putString("bundle_hotel_id", hotelId);
        request.setParams(params);

        // Offline, the request is never run: ERROR is shown at once with "error_no_wifi" true,
        // which selects the no-connection message.
        if (!NetworkUtils.isNetworkAvailable(getMainActivity())) {
            Bundle error = new Bundle();
            error.putBoolean("error_no_wifi", true);
            stateView.setViewState(MultiStateView.ViewState.ERROR, error);
        } else {
            // The coordinator layout goes along with the request and both result actions.
            ExtranetApplication.instance.checkNetworkAndRun(getCoordinatorLayout(),
                    request, successAction(), errorAction());
        }

    }

    private rx.functions.Action1<HotelContacts> successAction() {
        return new ContactsSuccessAction(this);
    }

    private rx.functions.Action1<Throwable> errorAction() {
        return new ContactsErrorAction(this);
    }

    @Override
    protected void bindViews(View view) {
        containersLayout = (LinearLayout) view.findViewById(R.id.containers_collection);
        stateView = (MultiStateView) view.findViewById(R.id.multistateview);
    }

    @Override
    public boolean useDrawer() {
        return false;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.CONTACT_US;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    protected void initViews() {
        // The drawer stays hidden on this screen.
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }

    @Override
    protected void configureToolbar() {
        // The toolbar is made visible with the contact title and a back arrow that goes to
        // BackButtonListener.
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.contactus_main_title));
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_arrow_back,
                new BackButtonListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The state view is prepared before loading, so LOADING is shown and the listener is in
        // place before any result arrives.
        super.onActivityCreated(savedInstanceState);
        initStateView();
        loadContacts();
    }

}
