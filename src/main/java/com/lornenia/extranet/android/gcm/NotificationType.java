/*
 * Lists the four push message kinds, each with a numeric code, the payload key naming it and a
 * notification icon; fromKey maps a key back to its constant.
 */
package com.lornenia.extranet.android.gcm;

import com.lornenia.extranet.android.R;

public enum NotificationType {

    PENDING_RESERVATION(0, "pending_reservation", R.drawable.ic_push_noti_24dp),
    RESERVATION_UPDATE(1, "reservation_update", R.drawable.ic_push_noti_24dp),
    DAILY_UPDATE(2, "daily_update", R.drawable.ic_push_noti_24dp),
    NEW_REVIEW(3, "new_review", R.drawable.ic_push_noti_24dp);

    private final int code;
    private final String key;
    private final int iconResId;

    NotificationType(int code, String key, int iconResId) {
        this.code = code;
        this.key = key;
        this.iconResId = iconResId;
    }

    /**
     * Linear scan over values(); an unknown or null key returns null instead of throwing, so
     * callers must check the result.
     */
    public static NotificationType fromKey(String key) {
        for (NotificationType identifier : values()) {
            if (identifier.getKey().equals(key)) {
                return identifier;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public int getIconResId() {
        return iconResId;
    }

}
