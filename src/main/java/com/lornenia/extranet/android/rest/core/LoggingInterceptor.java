/*
 * OkHttp application interceptor, added to the shared client in BaseRequest. It logs each
 * request's URL, connection and headers, passes the request on unchanged, then logs how long the
 * response took.
 */
package com.lornenia.extranet.android.rest.core;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.lornenia.extranet.android.util.log.AppLog;

import java.io.IOException;

public class LoggingInterceptor implements Interceptor {

	private static final String	logTag	= LoggingInterceptor.class.getSimpleName();

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();

		long t1 = System.nanoTime();
		AppLog.logInfo(
			logTag,
			String.format("Sending request %s on %s%n%s",
				request.url(), chain.connection(), request.headers()));

		Response response = chain.proceed(request);

		long t2 = System.nanoTime();
		// Nanoseconds divided by 1e6 give milliseconds; for example, 25,300,000 ns prints
		// "25.3ms".
		AppLog.logInfo(logTag, String.format("Received response in %.1fms%n", (t2 - t1) / 1e6d));

		return response;
	}
}
