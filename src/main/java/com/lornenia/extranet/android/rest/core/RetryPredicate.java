/*
 * Tells RxJava's retry operator to resubscribe while the count it passes stays below the owner's
 * maxRetries.
 */
package com.lornenia.extranet.android.rest.core;

import rx.functions.Func2;

class RetryPredicate implements Func2<Integer, Throwable, Boolean> {

	final BaseRequest	owner;

	RetryPredicate(BaseRequest owner) {
		this.owner = owner;
	}

	@Override
	public Boolean call(Integer integer, Throwable throwable) {
		return integer < owner.maxRetries;
	}

}
