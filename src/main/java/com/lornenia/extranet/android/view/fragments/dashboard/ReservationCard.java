/*
 * Fills a dashboard card with up to three reservation rows, or with one text row for an error or
 * an empty list. Subclasses supply the title, icons, messages, the see-more action and what a row
 * tap does. setReservations calls them and then requests a new layout, so the card's custom
 * measure pass includes the new rows.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.entries.EntryIconWithContent;

import java.util.List;

public abstract class ReservationCard extends BaseDashboardCard {
    /**
     * Holds the runtime subclass name, e.g. "CheckInCard".
     */
    protected String tag = getClass().getSimpleName();

    public ReservationCard(Context context) {
        this(context, null);
    }

    public ReservationCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReservations(List<Reservation> reservations) {
        contentContainer.removeAllViews(); // reset previous data set!
        setCardTitleWithDivider(getCardTitle(), true);
        // A null list stands for a failed load: the action is hidden and only the error text is
        // shown.
        if (reservations == null) {
            setCardActionVisibility(GONE);
            EntryIconWithContent entry = EntryIconWithContent.createTextOnly(getContext(),
                    getErrorMessage());
            entry.setSecondLineStyle(2);
            contentContainer.addView(entry);
        } else if (!reservations.isEmpty()) {
            for (int i = 0; i < reservations.size(); i++) {
                // The action is hidden on each of the first three rows and shown only when a
                // fourth reservation exists. With 3 reservations no action appears; with 4 or more
                // there are exactly three rows plus a see-more action.
                if (i >= 3) {
                    // do not add more than 3 elements!
                    setCardAction(getCardActionLabel(), getCardActionClickListener());
                    break;
                }
                setCardActionVisibility(GONE);

                Reservation r = reservations.get(i);
                String partOne = r.getCheckInText(getContext());
                String partTwo = r.getCheckOutText(getContext());
                String partThree = r.getRoomTypeText(getContext());

                // Joins the non-null parts with " - ". For example, check-in and room text with a
                // null check-out give "checkIn - room". If all three parts are null, the second
                // line is empty.
                StringBuilder secondLine = new StringBuilder();
                if (partOne != null)
                    secondLine.append(partOne);
                if (partTwo != null) {
                    if (partOne != null)
                        secondLine.append(" - ");
                    secondLine.append(partTwo);
                }
                if (partThree != null) {
                    if (partOne != null || partTwo != null)
                        secondLine.append(" - ");
                    secondLine.append(partThree);
                }

                // getRoom() is dereferenced, so a reservation whose room is not found throws here.
                EntryIconWithContent entry = EntryIconWithContent
                        .createWithIcon(getContext(),
                                getIconRes(r),
                                getStateIconRes(r),
                                r.getRoom().getName(), // first line
                                secondLine.toString() // second line
                        );
                // Each row keeps its own reservation, so onReservationClick receives the one that
                // was tapped.
                entry.setOnClickListener(new ReservationClickListener(this, r));
                contentContainer.addView(entry);
            }
        } else {
            setCardActionVisibility(GONE);
            // empty list
            EntryIconWithContent emptyEntry = EntryIconWithContent
                    .createTextOnly(getContext(), getEmptyMessage());
            contentContainer.addView(emptyEntry);
        }
        // Needed because onMeasure computes the card's height from contentContainer.
        requestLayout();
    }

    protected abstract String getCardActionLabel();

    protected abstract int getStateIconRes(Reservation r);

    protected abstract DebouncedClickListener getCardActionClickListener();

    protected abstract String getCardTitle();

    protected abstract int getIconRes(Reservation r);

    protected abstract void onReservationClick(View v, Reservation r);

    protected abstract String getEmptyMessage();

    protected abstract String getErrorMessage();
}
