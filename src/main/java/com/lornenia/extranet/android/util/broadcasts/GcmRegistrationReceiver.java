package com.lornenia.extranet.android.util.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;

public class GcmRegistrationReceiver extends BroadcastReceiver {

	private static final String TAG = GcmRegistrationReceiver.class.getSimpleName();

	/**
	 * Marks the GCM registration as complete and logs the stored token state.
	 *
	 * @param context context of the application
	 * @param intent  the received {@link Intent}
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Token state is read before the completion flag is set. The flag is set whatever that
		// state is.
		SessionPreferences prefs = ExtranetApplication.instance.getComponent();
		boolean hasSentToken = prefs.isGcmTokenSent();
		String deviceToken = prefs.getGcmToken();
		prefs.setGcmRegistrationComplete(true);
		AppLog.logInfo(TAG, "\n\n************** GCM Registration Process completed. **************");
		// Only whether a token exists is logged, never its value; a missing token logs as null.
		AppLog.logInfo(TAG, "GCM Token -> " + (deviceToken != null ? "<hidden>" : null));
		AppLog.logInfo(TAG, "GCM Token sent to server -> " + hasSentToken);
	}
}
