/*
 * Maps each app screen to a path string, exposed through getPath. The strings, not the constant
 * names, are the values meant to leave the app.
 */
package com.lornenia.extranet.android.presenter.filter;

public enum ScreenName {

    LOGIN("Login"),
    DASHBOARD("Dashboard"),
    RESERVATIONS_PENDING("Reservations/pending"),
    RESERVATIONS_SEARCH("Reservations/search"),
    RESERVATIONS_SEARCH_RESULTS("Reservations/search-results"),
    RESERVATIONS_DETAIL("Reservations/details"),
    PRICE_RATE_SELECTION("Price/rate-selection"),
    PRICE_RATE_VIEW("Price/rate-view"),
    PRICE_BULK("Price/bulk"),
    AVAILABILITY_ROOM_SELECTION("Availability/room-selection"),
    AVAILABILITY_ROOM_VIEW("Availability/room-view"),
    AVAILABILITY_BULK("Availability/bulk"),
    REVIEWS_OVERALL("Reviews/overall"),
    REVIEWS_DETAIL("Reviews/details"),
    STATISTICS("Statistics"),
    CONTACT_US("Contact-us"),
    MANAGE_ACCOUNT("Manage-account"),
    SETTINGS("Settings");

    /**
     * Section and page joined by a slash, as in "Reservations/search-results"; top-level screens
     * such as "Statistics" have no slash.
     */
    private final String path;

    ScreenName(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
