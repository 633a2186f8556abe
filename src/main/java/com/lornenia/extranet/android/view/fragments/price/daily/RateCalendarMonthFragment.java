/*
 * Shows one month of daily prices for a single rate plan and occupancy and lets the user change
 * one day at a time. checkLanguageChange builds a price request from initialDate to the last day
 * of its month, and hasContent picks the matching plan from the response and installs a
 * MonthPriceAdapter. A quick update goes from the row listener through QuickUpdateDialog to
 * submitUpdate. submitUpdate writes an update request into the shared request field and fades the
 * price text, and the request is sent when the fade ends. The Rx success or error action then
 * restores the row through onUpdateResult.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.price.RatePrice;
import com.lornenia.extranet.android.model.price.RatePricePlan;
import com.lornenia.extranet.android.model.price.update.RateUpdateModel;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.price.RatePricesRequest;
import com.lornenia.extranet.android.rest.requests.price.rateupdate.RateUpdateRequest;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.dialogs.NumberInputDialog;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.fragments.base.RefreshableListFragment;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class RateCalendarMonthFragment extends RefreshableListFragment {
  /**
   * Host view for the no-connection snackbar shown by submitUpdate.
   */
  CoordinatorLayout coordinatorLayout;
  private String ratePlanCode;
  private int occupancy;
  private DayMonthYear initialDate;
  /**
   * Last quick-update dialog shown from this page, kept so a back press can close it; null until a
   * price is first tapped.
   */
  NumberInputDialog numberInputDialog;

  /**
   * ratePlanCode, occupancy and initialDate are saved and restored through the state Bundle.
   * coordinatorLayout is not: a page recreated without this factory takes the activity's one.
   */
  public static RateCalendarMonthFragment newInstance(CoordinatorLayout coordinatorLayout,
      String ratePlanCode, int occupancy, DayMonthYear initialDate) {

    RateCalendarMonthFragment fragment = new RateCalendarMonthFragment();
    fragment.coordinatorLayout = coordinatorLayout;
    fragment.ratePlanCode = ratePlanCode;
    fragment.occupancy = occupancy;
    fragment.initialDate = initialDate;

    return fragment;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    if (numberInputDialog != null) {
      numberInputDialog.dismiss();
    }
  }

  @Override
  protected void onRefreshRequested(int event, Bundle params) {
    super.onRefreshRequested(event, params);

    // Only event 3 triggers a refresh here, and only when isVisible(), isResumed() and isAdded()
    // all hold. Other events are left to the superclass.
    switch (event) {
      case 3:
        if (isVisible() && isResumed() && isAdded()) {
          refresh();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Filled only when still null, and before super.onActivityCreated runs.
    if (coordinatorLayout == null) coordinatorLayout = getCoordinatorLayout();
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Restored values override those set by newInstance. The keys must match the ones written in
    // onSaveInstanceState.
    if (savedInstanceState != null) {
      ratePlanCode = savedInstanceState.getString("rate_plan_code");
      occupancy = savedInstanceState.getInt("occupancy");
      initialDate = (DayMonthYear) savedInstanceState.getParcelable("initial_date");
    }
  }

  @Override
  protected boolean hasContent(Object rateResponse) {
    // Any other response type makes this cast throw ClassCastException.
    RatePrice response = (RatePrice) rateResponse;

    RatePricePlan ratePricePlan = null;
    // The first plan whose code equals ratePlanCode wins; later duplicates are ignored.
    for (RatePricePlan plan : response.getRatePricePlans()) {
      if (plan.getRatePlanCode().equals(ratePlanCode)) {
        ratePricePlan = plan;
        break;
      }
    }

    if (ratePricePlan != null) {
      // A new adapter is installed on every successful load, listing the plan's simple prices for
      // this occupancy.
      setupRecyclerView(new MonthPriceAdapter(ratePricePlan.getSimpleRatePrices(occupancy)));
      return true;
    }

    return false;
  }

  @Override
  protected ScreenName getScreen() {
    return null;
  }

  @Override
  protected void checkLanguageChange() {
    String hotelId = String.valueOf(
        ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId());

    // Calculate start and end date from initial date
    DayMonthYear startDate = initialDate;
    // Used only to find how many days the start month has. DayMonthYear's month is passed straight
    // to Calendar.set, so it follows Calendar's zero-based month numbering, as
    // createCalendarFragment also does.
    Calendar startDateCal = Calendar.getInstance();
    startDateCal.set(startDate.getYear(), startDate.getMonth(), startDate.getDay());

    // The end date is the last day of the same month. A start on day 15 of a 30-day month gives
    // day 30, and day 1 of a 31-day month gives day 31.
    DayMonthYear endDate = new DayMonthYear(startDateCal.getActualMaximum(Calendar.DAY_OF_MONTH),
        startDateCal.get(Calendar.MONTH), startDateCal.get(Calendar.YEAR));

    // Overwrites the shared request field that updateRate also writes.
    request = new RatePricesRequest();
    Bundle params = new Bundle();
    params.putString("bundle_hotel_id", hotelId);
    params.putString("bundle_rate_plan_code", ratePlanCode);
    params.putString("bundle_start_date", startDate.toIsoDateString());
    params.putString("bundle_end_date", endDate.toIsoDateString());
    request.setParams(params);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("rate_plan_code", ratePlanCode);
    outState.putInt("occupancy", occupancy);
    outState.putParcelable("initial_date", initialDate);
  }

  class MonthPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The outer fragment is exposed as a field so the separate listener classes can reach it
     * through the adapter.
     */
    final RateCalendarMonthFragment fragment = RateCalendarMonthFragment.this;
    final List<RatePricePlan.SimpleRatePrice> prices;
    private final DecimalFormat priceFormat;

    public MonthPriceAdapter(List<RatePricePlan.SimpleRatePrice> prices) {
      this.prices = prices;
      // Whole numbers print without decimals, and up to three fraction digits are kept: 99.0 shows
      // as 99, 120.5 as 120.5 and 12.34567 as 12.346.
      priceFormat = new DecimalFormat("#");
      priceFormat.setMaximumFractionDigits(3);
    }

    /** Update rate request. */
    private void updateRate(double updatedPrice, DayMonthYear currentDate) {
      final String hotelId = String.valueOf(
          ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId());
      Bundle params = new Bundle();
      params.putString("bundle_hotel_id", hotelId);
      RateUpdateModel rateUpdate =
          RateUpdateModel.create(hotelId, ratePlanCode, occupancy, currentDate, updatedPrice);
      params.putParcelable("bundle_rate_update_model", rateUpdate);
      // This only prepares the request; nothing is sent here. UpdateAnimationListener sends
      // fragment.request when the fade ends, so this must run before that animation starts.
      request = new RateUpdateRequest().setParams(params);
    }

    /**
     * Applies the outcome of a sent update. The stored price and the text change only on success.
     * In both cases the holder is made recyclable again and the text fades back to full opacity,
     * with success, error, price and position passed to UpdateClickListener.
     */
    void onUpdateResult(boolean success, double price, PriceViewHolder holder, int position,
        Throwable error) {
      // Clears the busy flag that submitUpdate set.
      loaded = false;
      if (success) {
        // Keeps the list in step so later binds and the dialog's initial value show the new price.
        prices.get(position).setPrice(price);
        holder.priceText
            .setText(priceFormat.format(price) + " " + prices.get(position).getCurrency());
      }
      holder.setIsRecyclable(true);
      ViewCompat.animate(holder.priceText).alpha(1f).setListener(
          new UpdateClickListener(this, success, error, holder, price, position));
    }

    @Override
    public int getItemCount() {
      return prices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_calendar_month_price, parent, false);
      PriceViewHolder viewHolder = new PriceViewHolder(view);
      return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PriceViewHolder priceHolder = (PriceViewHolder) holder;

      DayMonthYear date = prices.get(position).getDate();
      Calendar calendar = Calendar.getInstance();
      calendar.set(date.getYear(), date.getMonth(), date.getDay());
      priceHolder.dayText.setText(String.valueOf(date.getDay()));
      priceHolder.weekDayText
          .setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
      priceHolder.priceText.setText(priceFormat.format(prices.get(position).getPrice()) + " " + prices
          .get(position)
          .getCurrency());
      ((View) priceHolder.priceText.getParent()).setOnClickListener(
          new PriceItemClickListener(this, position, priceHolder));
    }

    Action1<Object> createSuccessAction(PriceViewHolder holder, double updatedPrice, int position) {
      return new UpdateSuccessAction(this, updatedPrice, holder, position);
    }

    Action1<Throwable> createErrorAction(PriceViewHolder holder, double updatedPrice,
        int position) {
      return new UpdateErrorAction(this, updatedPrice, holder, position);
    }

    /**
     * Entry point for both the dialog and the snackbar retry. With a network, it marks the adapter
     * busy, builds the request, pins the holder and starts a one-second fade to 20% opacity; the
     * request goes out only when that fade ends. Without a network, nothing is sent and a snackbar
     * offers a retry carrying the same price and position.
     */
    void submitUpdate(PriceViewHolder holder, double updatedPrice, int position) {
      if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
        loaded = true;
        updateRate(updatedPrice, prices.get(position).getDate());
        // Keeps RecyclerView from rebinding this holder to another row while the update is in
        // flight, since the listeners keep writing to it; onUpdateResult undoes this.
        holder.setIsRecyclable(false);
        ViewCompat.animate(holder.priceText)
            .setDuration(1000L)
            .alpha(0.2f)
            .setListener(new UpdateAnimationListener(this, holder, updatedPrice, position));
      } else {
        SnackbarBuilder.getInstance()
            .make(fragment.coordinatorLayout, fragment.getString(R.string.no_connection_available),
                Snackbar.LENGTH_SHORT)
            .setAction(fragment.getString(R.string.snackbar_retry_action_label),
                new RetryActionListener(this, holder, updatedPrice, position))
            .show();
      }
    }
  }
}
