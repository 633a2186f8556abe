/*
 * Turns a number picked in the popup into an update: a value different from the day's current
 * booking limit starts updateEntry for the tapped row, and an unchanged value only closes the
 * popup.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

class PopupSelectionListener implements AvailabilityCalendarMonthViewFragment.OnNumberSelectedListener {
    final EntryClickListener entryListener;

    PopupSelectionListener(EntryClickListener entryListener) {
        this.entryListener = entryListener;
    }

    @Override
    public void onNumberSelected(int number) {
        if (number != entryListener.message.getBookingLimit()) {
            entryListener.adapter.updateEntry(entryListener.holder, number, entryListener.position);
        } else {
            entryListener.adapter
                    .fragment
                    .popupWindow
                    .dismiss();
        }
    }
}
