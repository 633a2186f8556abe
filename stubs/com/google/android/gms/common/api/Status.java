// Stand-in for Google Play services (common.api): the Play services program is not on this machine; the tag-manager
// stand-in hands its results through these types.
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    /** @param statusCode 0 for success, anything else for a failure */
    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }
}
