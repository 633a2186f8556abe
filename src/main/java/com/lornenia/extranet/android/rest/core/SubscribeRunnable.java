package com.lornenia.extranet.android.rest.core;

import android.os.Handler;

class SubscribeRunnable implements Runnable {

	final BaseRequest	owner;
	final Handler		handler;
	final rx.c.b_2		onNext;
	final rx.c.b_2		onError;

	SubscribeRunnable(BaseRequest owner, Handler handler, rx.c.b_2 onNext, rx.c.b_2 onError) {
		this.owner = owner;
		this.handler = handler;
		this.onNext = onNext;
		this.onError = onError;
	}

	@Override
	public void run() {
		// Runs on the thread started by executeAsync, so subscription is written from that thread.
		rx.Observable onSubscribe = owner.execute(handler);

		owner.subscription = onSubscribe.a(onNext, onError);
	}

}
