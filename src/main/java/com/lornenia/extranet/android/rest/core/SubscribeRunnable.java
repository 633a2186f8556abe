/*
 * Runs on the thread that BaseRequest.executeAsync starts: it builds the observable through
 * execute, subscribes, and stores the Subscription on the owner for getSubscription.
 */
package com.lornenia.extranet.android.rest.core;

import android.os.Handler;

import rx.functions.Action1;

class SubscribeRunnable implements Runnable {

	final BaseRequest	owner;
	final Handler		handler;
	final Action1		onNext;
	final Action1		onError;

	SubscribeRunnable(BaseRequest owner, Handler handler, Action1 onNext, Action1 onError) {
		this.owner = owner;
		this.handler = handler;
		this.onNext = onNext;
		this.onError = onError;
	}

	@Override
	public void run() {
		rx.Observable onSubscribe = owner.execute(handler);

		owner.subscription = onSubscribe.subscribe(onNext, onError);
	}

}
