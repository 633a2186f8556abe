// Stand-in for Google Play services (common): the Play services program is not on this machine. This stand-in takes
// its place, so the availability check answers that it is there and current.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Any failure can be shown to the user with {@link #getErrorDialog}. */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode != ConnectionResult.SUCCESS;
    }

    /** A dialog that names the error; there is no program to install or update, so it only offers to go back. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode,
                                        DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services unavailable (error " + errorCode + ")")
                .setOnCancelListener(cancelListener)
                .create();
    }
}
