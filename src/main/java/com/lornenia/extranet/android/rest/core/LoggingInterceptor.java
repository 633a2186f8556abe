package com.lornenia.extranet.android.rest.core;

import com.a.a.ac;
import com.a.a.ah;
import com.a.a.x;
import com.lornenia.extranet.android.util.log.AppLog;

import java.io.IOException;

/**
 * Logs each request and its elapsed time, and returns the response unchanged.
 */
public class LoggingInterceptor implements com.a.a.x {

	private static final String	logTag	= LoggingInterceptor.class.getSimpleName();

	@Override
	public ah a(x.a_2 chain) throws IOException {
		ac request = chain.b();

		long t1 = System.nanoTime();
		AppLog.logInfo(
			logTag,
			String.format("Sending request %s on %s%n%s",
				request.b(), chain.a(), request.f()));

		ah response = chain.a(request);

		long t2 = System.nanoTime();
		// The nanoTime difference divided by 1e6 gives milliseconds, so 12,345,678 ns logs as
		// 12.3ms.
		AppLog.logInfo(logTag, String.format("Received response in %.1fms%n", (t2 - t1) / 1e6d));

		return response;
	}
}
