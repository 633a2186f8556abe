/*
 * Holds the API host and version that BaseRequest.prepareRequest joins into the Retrofit endpoint.
 * init sets the host first, then the version; a null or empty argument falls back to the
 * api_server or api_version string resource, and an empty result throws a RuntimeException. init
 * must run before any request executes, since both fields start out null.
 */
package com.lornenia.extranet.android.rest.core;

import android.content.Context;
import android.text.TextUtils;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.log.AppLog;

public class RestContract {
	private static final String	logTag	= RestContract.class.getSimpleName();

	static String				host	= null;
	static String				apiVersion	= null;

	private RestContract() {}

	private static void setApiVersion(Context context, String apiVersion) {
		
		// For example, init(context, null, "") takes both host and version from resources.
		if (apiVersion == null || apiVersion.isEmpty()) {
			RestContract.apiVersion = context.getResources().getString(R.string.api_version);
		} else {
			RestContract.apiVersion = apiVersion;
		}

		if (TextUtils.isEmpty(RestContract.apiVersion))
			throw new RuntimeException("The API version needs to be set and not empty!");

		AppLog.logDebug(logTag, "RestContract started with API version: " + RestContract.apiVersion);
	}

	public static void init(Context context, String host, String apiVersion) {
		AppLog.logInfo(logTag, "Initializing RestContract...");
		
		setHost(context, host);
		setApiVersion(context, apiVersion);
	}

	private static void setHost(Context context, String host) {

		if (host == null || host.isEmpty()) {
			RestContract.host = context.getString(R.string.api_server);
		} else {
			RestContract.host = host;
		}

		if (TextUtils.isEmpty(RestContract.host))
			throw new RuntimeException("The API host has to be set and not empty!");

		AppLog.logDebug(logTag, "RestContract started with host: " + RestContract.host);
	}
}
