// Stand-in for Google Play services (common): the Play services program is not on this machine, so this holds the
// one result code the app compares with.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
