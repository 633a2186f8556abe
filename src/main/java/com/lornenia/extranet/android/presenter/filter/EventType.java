/*
 * Enumerates the user actions the app can report, each tied to the fixed string that GtmTracker
 * pushes to the Tag Manager data layer as the event name. A constant only gets tracked if a
 * tracker's isSupported accepts it, so a new constant here also has to be added to GtmTracker's
 * supported set.
 */
package com.lornenia.extranet.android.presenter.filter;

public enum EventType {

    //Screen events
    OPEN_SCREEN("openScreen"),

    //Login
    LOGIN("login"),

    //Reservations screen
    RESERVATION_CONFIRM("reservationConfirm"),
    RESERVATION_DECLINE("reservationDecline"),
    RESERVATION_NO_SHOW("reservationNoShow"),
    RESERVATION_CHECKIN_CONFIRM("reservationCheckinConfirm"),

    /**
     * Its event name is the bare "search", unlike the prefixed names around it, so anything
     * matching on the event name sees exactly that string.
     */
    RESERVATION_SEARCH("search"),

    //Statistics screen
    STATISTICS_SELECT_TIMERANGE("selectTimeRange"),

    //Availabilities screen
    AVAIL_OPEN_BULK_SELECTION("availOpenBulkSelection"),
    AVAIL_OPEN_BULK_VIEW("availOpenBulkView"),
    AVAIL_BULK_SAVE("availBulkSave"),
    AVAIL_BULK_ROOM("availBulkRoom"),
    AVAIL_BULK_INPUT("availBulkInput"),
    AVAIL_BULK_INPUT_DONE("availBulkInputDone"),
    AVAIL_BULK_FROM_DATE("availBulkFromDate"),
    AVAIL_BULK_TO_DATE("availBulkToDate"),
    AVAIL_QUICK_UPDATE("availQuickUpdate"),
    AVAIL_QUICK_UPDATE_DONE("availQuickUpdateDone"),

    //Prices screen
    PRICE_OPEN_BULK_SELECTION("priceOpenBulkSelection"),
    PRICE_OPEN_BULK_VIEW("priceOpenBulkView"),
    PRICE_BULK_SAVE("priceBulkSave"),
    PRICE_BULK_ROOM("priceBulkRoom"),
    PRICE_BULK_RATE_PLAN("priceBulkRatePlan"),
    PRICE_BULK_OCCUPANCY("priceBulkOccupancy"),
    PRICE_BULK_INPUT("priceBulkInput"),
    PRICE_BULK_INPUT_DONE("priceBulkInputDone"),
    PRICE_BULK_FROM_DATE("priceBulkFromDate"),
    PRICE_BULK_TO_DATE("priceBulkToDate"),
    PRICE_BULK_SPECIFIC_DAYS("priceBulkSpecificDays"),
    PRICE_QUICK_UPDATE("priceQuickUpdate"),
    PRICE_QUICK_UPDATE_DONE("priceQuickUpdateDone");



    /**
     * This string is what reaches the data layer, so changing it changes the tracked event, while
     * renaming the constant does not.
     */
    private final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
