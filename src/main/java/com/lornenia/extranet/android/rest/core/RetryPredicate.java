package com.lornenia.extranet.android.rest.core;

class RetryPredicate implements rx.c.e<Integer, Throwable, Boolean> {

	final BaseRequest	owner;

	RetryPredicate(BaseRequest owner) {
		this.owner = owner;
	}

	@Override
	public Boolean a(Integer integer, Throwable throwable) {
		// True only while the count is below maxRetries, so with 3, counts 0 to 2 pass.
		return integer < owner.maxRetries;
	}

}
