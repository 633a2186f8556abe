/*
 * Turns each failed Retrofit call into the Throwable its subscriber receives. Network failures
 * become an ExtranetRequestException typed by the underlying IOException, and HTTP errors become
 * an ExtranetServerException with a status and a localized or server-sent message. Conversion and
 * unexpected failures become plain Exceptions with a localized message. For a 400 the body is
 * parsed as ExtranetError, and an INVALID_USER_TOKEN code is reported as status 419.
 */
package com.lornenia.extranet.android.rest.core;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.rest.exceptions.ExtranetRequestException;
import com.lornenia.extranet.android.rest.exceptions.ExtranetRequestException.RequestErrorType;
import com.lornenia.extranet.android.rest.exceptions.ExtranetServerException;
import com.lornenia.extranet.android.rest.exceptions.errors.ExtranetError;
import com.lornenia.extranet.android.util.log.AppLog;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class ExtranetErrorHandler implements ErrorHandler {

	private static final String	logTag	= ExtranetErrorHandler.class.getSimpleName();

	public ExtranetErrorHandler() {}

	private static ExtranetServerException toServerException(RetrofitError cause) {
		String message = ExtranetApplication.instance.getString(R.string.error_request_default);
		// Stays null for every status except 400, so only those exceptions carry a parsed
		// ExtranetError.
		ExtranetError error = null;

		if (cause.getResponse().getStatus() == 400) {

			try {
				error = (ExtranetError) cause.getBodyAs(ExtranetError.class);

				if (error != null) {

					// Returns at once, so the server's error list and message are ignored for this
					// code.
					if (error.getCode().equalsIgnoreCase("INVALID_USER_TOKEN")) {
						message = ExtranetApplication.instance.getString(R.string.error_request_http_419);
						AppLog.logWarning(logTag, "RETROFIT [error caught] -> Converted 400 in 419 Authentication Expired!");
						return new ExtranetServerException(419, message, error);
					}

					// A non-empty error list takes priority over the single message; a body that
					// has both yields the formatted list.
					if (error.getErrors() != null && !error.getErrors().isEmpty()) {
						message = ExtranetError.formatErrors(error.getErrors());
					} else if (error.getMessage() != null) {
						message = error.getMessage();
					}
				}

			} catch (Exception ae) {
				// A failure while reading the body is only logged, and the exception is still
				// built below with status 400 and whatever message was set so far.
				AppLog.logException(logTag, "Could not parse an error response", ae);
			}

		} else if (cause.getResponse().getStatus() == 304) {
			message = ExtranetApplication.instance.getString(R.string.error_request_http_304);
		} else if (cause.getResponse().getStatus() == 401) {
			message = ExtranetApplication.instance.getString(R.string.error_request_http_401);
		} else if (cause.getResponse().getStatus() == 503) {
			message = ExtranetApplication.instance.getString(R.string.error_request_http_503);
		} else if (cause.getResponse().getStatus() == 500) {
			message = ExtranetApplication.instance.getString(R.string.error_request_http_500);
		} else if (cause.getResponse().getStatus() == 504) {
			message = ExtranetApplication.instance.getString(R.string.error_request_http_504);
		}

		// Statuses with no branch above, such as 403 or 502, arrive here with the default
		// error_request_default message.
		int status = cause.getResponse() != null ? cause.getResponse().getStatus() : 404;
		return new ExtranetServerException(status, message, error);
	}

	private static ExtranetRequestException toNetworkException(Throwable cause) {

		// SocketTimeoutException is a subclass of InterruptedIOException, so it must be tested
		// first; otherwise timeouts would be reported as interrupted IO.
		if (cause instanceof SocketTimeoutException) {
			return new ExtranetRequestException(RequestErrorType.SOCKET_TIMEOUT_EXCEPTION);
		} else if (cause instanceof InterruptedIOException) {
			return new ExtranetRequestException(RequestErrorType.INTERRUPTED_IO_EXCEPTION);
		} else if (cause instanceof UnknownHostException) {
			return new ExtranetRequestException(RequestErrorType.UNKNOWN_HOST_EXCEPTION);
		}

		// Any other cause, including other IOException types, gets the untyped request exception.
		return new ExtranetRequestException();
	}

	@Override
	public Throwable handleError(RetrofitError cause) {
		Throwable t = null;

		switch (cause.getKind()) {
			case NETWORK:
				AppLog.logWarning(logTag, "RETROFIT [error caught] -> NETWORK -> " + cause.getCause().getClass().getSimpleName());
				t = toNetworkException(cause.getCause());
				break;

			case CONVERSION:
				AppLog.logWarning(
					logTag,
					"RETROFIT [error caught] -> CONVERSION -> " + cause.getCause().getClass().getSimpleName() + "\nCAUSE -> " +
							cause.getLocalizedMessage());

				// The original cause is only logged; the caller gets nothing but the localized
				// message.
				t = new Exception(ExtranetApplication.instance.getString(R.string.error_request_conversion));
				break;

			case HTTP:
				AppLog.logWarning(logTag, "RETROFIT [error caught] -> HTTP -> " + cause.getResponse().getStatus());
				t = toServerException(cause);
				break;

			// Reached for the kinds not matched above, which in Retrofit 1 is UNEXPECTED.
			default:
				AppLog.logWarning(logTag, "RETROFIT [error caught] -> UNEXPECTED -> " + cause.getCause().getClass().getSimpleName());
				t = new Exception(ExtranetApplication.instance.getString(R.string.error_request_default));
		}

		return t;
	}
}
