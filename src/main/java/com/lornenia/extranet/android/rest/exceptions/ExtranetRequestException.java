package com.lornenia.extranet.android.rest.exceptions;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;

/**
 * Exception for typical web request failures, carrying a
 * localized message for each type declared inside {@link RequestErrorType}
 */
public class ExtranetRequestException extends Exception {

	/**
	 * Enum list to model the typical request exceptions
	 */
	public	static	enum 	RequestErrorType {
		UNKNOWN_HOST_EXCEPTION,
		SOCKET_TIMEOUT_EXCEPTION,
		INTERRUPTED_IO_EXCEPTION
	}
	
	/**
	 * Default constructor
	 */
	public	ExtranetRequestException() {
		super();
	}
	
	/**
	 * Constructor that will build the correct message
	 */
	public	ExtranetRequestException(RequestErrorType type) {
		super(getMessageForType(type));
	}
	
	/**
	 * Returns the localized message for the given type,
	 * falling back to the default request error message
	 */
	private	static String getMessageForType(RequestErrorType type) {
		String message;
		// type must not be null: switching on a null enum throws NullPointerException before any
		// message is chosen.
		switch (type) {
		case UNKNOWN_HOST_EXCEPTION:
			message = ExtranetApplication.instance.getString(R.string.error_request_unknown_host);
			break;
		case SOCKET_TIMEOUT_EXCEPTION:
			message = ExtranetApplication.instance.getString(R.string.error_request_timeout_exception);
			break;
		case INTERRUPTED_IO_EXCEPTION:
			message = ExtranetApplication.instance.getString(R.string.error_request_interrupted_io_exception);
			break;
		// Unreachable for the three current constants; a constant added to RequestErrorType
		// without its own case gets this default message.
		default:
			message = ExtranetApplication.instance.getString(R.string.error_request_default);
			break;
		}
		return message;
	}

}
