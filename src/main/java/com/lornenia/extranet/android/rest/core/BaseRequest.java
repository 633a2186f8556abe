/*
 * Base for every API call. The constructor sets up one shared OkHttp client for the whole process,
 * along with a default basic-auth header. execute then builds a Retrofit adapter and service, gets
 * the subclass's stream from createObservable, wraps it with retries, runs the work on the io
 * scheduler and delivers results on the caller's Handler. Subclasses supply createObservable and
 * getMaxAge, and they read params and service. RestContract.init must have run first, because
 * prepareRequest builds the endpoint from its host and version.
 */
package com.lornenia.extranet.android.rest.core;

import android.os.Bundle;
import android.os.Handler;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.log.AppLog;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Credentials;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

import rx.Subscription;

public abstract class BaseRequest {

	/* Constants */
	protected final String	tag	= getClass().getSimpleName();

	/* Properties */
	private static OkClient	client						= null;
	/**
	 * Shared with AuthAuthenticator and HeaderInterceptor; it is filled from the api_user and
	 * api_pass resources on construction only while it is still null, so a value already present
	 * is kept.
	 */
	static String			authHeader					= null;
	private static final com.squareup.okhttp.Authenticator	authenticator				= new AuthAuthenticator();
	protected Bundle		params;

	/**
	 * Nothing shown sets it to anything but true; it decides whether setupObservable calls
	 * cache().
	 */
	private boolean			autoConnect;
	protected RestAdapter	restAdapter;
	protected ExtranetApi	service;
	/**
	 * Read by RetryPredicate on each failure; setMaxRetries must be called before execute to take
	 * effect.
	 */
	int						maxRetries;

	/**
	 * Written by SubscribeRunnable once its thread subscribes; before that getSubscription returns
	 * null.
	 */
	Subscription		subscription;

	public BaseRequest() {
		// Only the first instance builds the client, the cookie setup and the cache; later
		// instances reuse the static OkClient.
		if (client == null) {
			AppLog.logDebug(tag, "RETROFIT [constructor] -> new OkHttpClient");

			int cacheSize = 10 * 1024 * 1024; // 10 MiB
			OkHttpClient client = new OkHttpClient();

			File cacheDir = ExtranetApplication.instance.getCacheDir();

			Cache okCache = new Cache(cacheDir, cacheSize);

			CookieManager cookieManager = new CookieManager();
			cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
			// The cookie manager becomes the process-wide default, so any other code using
			// CookieHandler.getDefault shares its cookies.
			CookieHandler.setDefault(cookieManager);

			// With the authenticator set, OkHttp can answer a 401 by resending with the current
			// authHeader, and AuthAuthenticator gives up once that exact header has already been
			// sent.
			client.setCache(okCache).
				setCookieHandler(CookieHandler.getDefault()).
				setFollowSslRedirects(true).
				setAuthenticator(authenticator).
				setFollowRedirects(true);

			// Connect and read timeouts are each 10 s.
			client.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
			client.setReadTimeout(10000, TimeUnit.MILLISECONDS);
			client.interceptors().add(new LoggingInterceptor());

			BaseRequest.client = new OkClient(client);
		}

		if (BaseRequest.authHeader == null) { // Default auth header built from the configured API credentials
			BaseRequest.authHeader =
					Credentials.basic(
							ExtranetApplication.instance.getString(R.string.api_user),
							ExtranetApplication.instance.getString(R.string.api_pass));
		}

		autoConnect = true;
		maxRetries = 1;
	}

	private BaseRequest prepareRequest() {
		// Host and version are joined as they are, with no separator added between them.
		String requestHost = RestContract.host + RestContract.apiVersion;

		AppLog.logInfo(tag, "RETROFIT [prepareRequest] -> requestHost: " + requestHost);

		// Full Retrofit logging is on unless the live_environment flag is true.
		RestAdapter.LogLevel logger =
				ExtranetApplication.instance.getResources().getBoolean(R.bool.live_environment) ?
						RestAdapter.LogLevel.NONE : RestAdapter.LogLevel.FULL;

		// A new pool is created on every prepareRequest and serves as both the HTTP and the
		// callback executor of this adapter.
		ExecutorService executor = Executors.newCachedThreadPool();

		restAdapter =
				new RestAdapter.Builder().
					setExecutors(executor, executor).
					setLogLevel(logger).
					setClient(client).
					setEndpoint(requestHost).
					setConverter(ExtranetApplication.gsonConverter).
					setRequestInterceptor(new HeaderInterceptor()).
					setErrorHandler(new ExtranetErrorHandler()).build();

		// service is rebuilt here just before createObservable runs, so subclasses must use it
		// inside createObservable, not in their constructors.
		service = restAdapter.create(ExtranetApi.class);

		return this;
	}

	private rx.Observable setupObservable() {
		AppLog.logInfo(tag, "BaseRequest [setupObservable]");

		// Ensures createObservable never sees null params, even if setParams was never called.
		if (params == null)
			params = new Bundle();

		prepareRequest();

		rx.Observable observable =
				createObservable().
					retry(getRetryPredicate());

		// cache() is replay().autoConnect(): it only wraps the observable and its result is not kept,
		// so nothing is sent here; the call goes out once, when the caller subscribes.
		if (autoConnect)
			observable.cache();

		return observable;
	}

	public abstract rx.Observable createObservable();

	public BaseRequest setParams(Bundle params) {
		// A null argument becomes an empty Bundle, the same default that setupObservable applies.
		this.params = params == null ? new Bundle() : params;
		AppLog.logInfo(tag, "RETROFIT [addParams] -> " + this.params);

		return this;
	}

	public BaseRequest setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;

		return this;
	}

	public rx.Observable execute(Handler handler) {

		return setupObservable().
			subscribeOn(rx.schedulers.Schedulers.io()).
			observeOn(rx.android.schedulers.HandlerScheduler.from(handler));
	}

	public void executeAsync(Handler handler, rx.functions.Action1 success, rx.functions.Action1<Throwable> error) {
		// Subscription happens on a new thread, so getSubscription can still return null just
		// after this returns.
		new Thread(new SubscribeRunnable(this, handler, success, error)).start();
	}

	public Subscription getSubscription() {
		return subscription;
	}

	protected rx.functions.Func2<Integer, Throwable, Boolean> getRetryPredicate() {

		return new RetryPredicate(this);
	}

	protected class HeaderInterceptor implements RequestInterceptor {

		@Override
		public void intercept(RequestFacade request) {
			request.addHeader("Authorization", BaseRequest.authHeader);

			String headerLang =
					ExtranetApplication.instance.getComponent() != null ?
							ExtranetApplication.instance.getComponent().getLanguage() : null;

			if (headerLang != null) {
				request.addHeader("Accept-Language", headerLang);
			}

			// The user token header is added only when a component, a logged user and a token are
			// all present.
			if (ExtranetApplication.instance.getComponent() != null &&
					ExtranetApplication.instance.getComponent().getLoggedUser() != null) {

				String accessToken =
						ExtranetApplication.instance.getComponent().getLoggedUser().getToken();

				if (accessToken != null) {
					request.addHeader("X-LORNENIA-USER-TOKEN", accessToken);
				}
			}

			// Se for -1, evita ler do cache
			if (getMaxAge() == -1) {
				request.addHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			} else {
				// For example, getMaxAge 60 gives "max-age=60; must-revalidate"; every value other
				// than -1, 0 included, takes this branch.
				request.addHeader("Cache-Control", "max-age=" + getMaxAge() + "; must-revalidate");
			}
		}
	}

	public abstract int getMaxAge();
}
