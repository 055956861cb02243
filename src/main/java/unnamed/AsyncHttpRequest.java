/*
 * Runs one HTTP request and reports its progress through the handler. If caching is on and a
 * stored body exists for the cache key, that body is served. Otherwise the request goes through
 * the client, and a 200 body may be stored. run drives makeRequestWithRetries, which repeats
 * makeRequest while the client's retry predicate agrees. Cancelling sets a flag and aborts the
 * request. isCancelled also sends the cancel event, at most once and only while the run has not
 * finished.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Internal class, representing the HttpRequest, done in asynchronous manner
 * 
 */
public class AsyncHttpRequest extends Callback {
	public static final String TAG = LogUtil.buildTag(AsyncHttpRequest.class);
	public final HttpClient client;
	public final AttributeHolder2 httpContext;
	public final UriHttpRequest httpRequest;
	public final TextResponseHandler2 responseCache;
	public boolean useCache;
	public int retryCount;
	public boolean cancelled = false;
	public boolean cancelNotified = false;
	public boolean finished = false;
	public String cacheKey;

	public AsyncHttpRequest(HttpClient client, AttributeHolder2 context, UriHttpRequest request, TextResponseHandler2 textResponseHandler, boolean useCache, String cacheKey) {
		super(client, context, request, textResponseHandler);
		this.client = client;
		this.httpContext = context;
		this.httpRequest = request;
		this.responseCache = textResponseHandler;
		this.useCache = useCache;
		this.cacheKey = TextUtils.isEmpty(cacheKey) ? request.getURI().toString() : cacheKey;
		LogUtil.infoLog(TAG, "cacheKey:" + cacheKey, false);
	}

	private void makeRequest() throws IOException {
		if (!isCancelled()) {
			if (this.httpRequest.getURI().getScheme() == null) {
				// subclass of IOException so processed in the caller
				throw new MalformedURLException("No valid URI scheme was provided");
			}
			// The cache-trim check runs on every request, before any cache read, so a trim can
			// remove the entry about to be read.
			boolean needClean = (new CacheChecker()).check(AppContextHolder.appContext);
			if (needClean) {
				CacheStore.trim();
			}

			if (this.useCache) {
				byte[] oldCache = CacheStore.read(this.cacheKey);
				LogUtil.info(TAG,"makeRequest-reading:"+oldCache);

				// A non-empty cached body is delivered as a success and the method returns, so
				// that request makes no network call and sends no sendResponse or notifyResponse.
				if(oldCache!=null&&oldCache.length>0){
					this.responseCache.sendSuccessMessage(oldCache,this.cacheKey);
					return;
				}
			}

			DataSourceProvider2 response = client.execute(httpRequest, httpContext);
			LogUtil.infoLog(TAG, "response:" + response, false);
			LogUtil.infoLog(TAG, "response.getStatusLine().getStatusCode():" + response.getConfig().getStatusCode(), false);
			// Only a 200 status reaches handleResponse and the cache write. Other statuses skip
			// straight to sendResponse, and an exception from handleResponse is printed without
			// stopping the rest.
			if (response.getConfig().getStatusCode() == 200 && !isCancelled() && responseCache != null) {
				try {
					byte[] newCache = responseCache.handleResponse(response, cacheKey);
					LogUtil.info(TAG,"makeRequest-newCache:"+newCache);
					if(useCache&&newCache!=null){
						CacheStore.write(new CacheEntry(this.cacheKey,newCache));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			this.responseCache.sendResponse(this.responseCache, response);
			// sendResponse runs even after a cancel; only notifyResponse is held back.
			if (isCancelled()) {
				return;
			}

			this.responseCache.notifyResponse(this.responseCache, response);
		}
	}

	private void makeRequestWithRetries() throws IOException {
		boolean retry = true;
		IOException cause = null;
		// retryCount is a field, so the count passed to shouldRetry goes on from its current
		// value. On a fresh request the first failure is asked about with count 1.
		RetryPredicate2 retryHandler = client.getRetryHandler();
		try {
			while (retry) {
				try {
					makeRequest();
					return;
				} catch (UnknownHostException ex) {
					// only retried if this is not the first attempt
					cause = new IOException("UnknownHostException exception: " + ex.getMessage());
					retry = (retryCount > 0) && retryHandler.shouldRetry(cause, ++retryCount, httpContext);
				} catch (NullPointerException ex) {
					cause = new IOException("NPE in HttpClient: " + ex.getMessage());
					retry = retryHandler.shouldRetry(cause, ++retryCount, httpContext);
				} catch (IOException ex) {
					if (isCancelled()) {
						// Eating exception, as the request was cancelled
						return;
					}
					cause = ex;
					retry = retryHandler.shouldRetry(cause, ++retryCount, httpContext);
				}
				// sendRetry fires once per failed attempt that will be retried, with the already
				// incremented count.
				if (retry && responseCache != null) {
					responseCache.sendRetry(retryCount);
				}
			}
		} catch (Exception e) {
			// catch anything else to ensure failure message is propagated
			LogUtil.logError("AsyncHttpRequest", "Unhandled exception origin cause", e);
			cause = new IOException("Unhandled exception: " + e.getMessage());
		}

		// Reached when the predicate declines or an unexpected exception ends the loop; the last
		// recorded cause goes to run as a failure.
		throw (cause);
	}

	/**
	 * Synchronized so that concurrent calls from cancel and the worker send at most one cancel
	 * event.
	 */
	synchronized private void notifyCancelledOnce() {
		if (finished == false && cancelled == true && cancelNotified == false) {
			cancelNotified = true;
			if (responseCache != null) {
				responseCache.sendCancel();
			}
		}
	}

	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		// The flag is set before the abort, so the IOException that the aborted call raises is
		// swallowed in makeRequestWithRetries instead of being reported as a failure.
		cancelled = true;
		httpRequest.abort();
		return isCancelled();
	}

	@Override
	public boolean isCancelled() {
		if (cancelled) {
			notifyCancelledOnce();
		}
		return cancelled;
	}

	@Override
	public void run() {
		// Cancellation is checked both before and after sendStart, so a cancel racing with the
		// start still stops the run before the request.
		if (isCancelled()) {
			return;
		}

		if (responseCache != null) {
			responseCache.sendStart();
		}

		if (isCancelled()) {
			return;
		}

		try {
			makeRequestWithRetries();
		} catch (IOException e) {
			if (!isCancelled() && responseCache != null) {
				// Failures are reported with status 0 and no headers or body, only the exception.
				responseCache.sendFailure(0, null, null, e);
			} else {
				LogUtil.logError("AsyncHttpRequest", "makeRequestWithRetries returned error, but handler is null", e);
			}
		}

		// A cancelled run returns here, leaving finished false and sending no finish event.
		if (isCancelled()) {
			return;
		}

		if (responseCache != null) {
			responseCache.sendFinish();
		}
		finished = true;
	}

	@Override
	public boolean isDone() {
		return isCancelled() || finished;
	}

}
