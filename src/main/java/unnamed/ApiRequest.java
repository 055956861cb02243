/*
 * Sends HTTP requests for a callback that expects a typed JSON result, and reports every outcome
 * back through that callback. The request methods record the context and URL, check connectivity
 * unless the cache may be read, and build the path from the app, mod and act entries. They then
 * send through OkHttp when ENABLED is true, or through the async-http client in doRequest when it
 * is false. Both paths parse an error code and message and route the result to onSuccess,
 * onFailure or onError. They also write log rows to Realm, and may show a progress HUD whose
 * cancel aborts the request.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.base.library.R;
import com.base.library.common.app.BaseApplication;
import com.base.library.db.NetErrorInfoRealm;
import com.base.library.db.NetLogInfoRealm;
import com.base.library.db.domain.NetErrorInfo;
import com.base.library.db.domain.NetLogInfo;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.os.AsyncTask;
import com.base.library.retrofit.JsonUtil;
import com.base.library.retrofit.RetrofitClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ApiRequest<JSON_TYPE> implements DialogInterface.OnCancelListener {
	public static final String TAG = LogUtil.buildTag(ApiRequest.class);
	/**
	 * Static and mutable, so changing it changes the success test for every instance. A response
	 * code equal to this goes to onSuccess.
	 */
	public static int SUCCESS_CODE = 0;
	public static int DEFAULT_TYPE_CODE = 1;
	/**
	 * Selects the transport for request(): true sends through OkHttp in execute(Request), false
	 * falls back to doRequest on the async-http client.
	 */
	public static boolean ENABLED = true;

	public TaskType taskType;
	public LoadingType loadingType;
	public TaskCacheType cacheType;

	public JsonCallback<JSON_TYPE> callback;

	/**
	 * Holds handles from the async-http path only; addRequest never adds null, and the OkHttp path
	 * never fills it.
	 */
	public final List<RequestHandle> requests = new LinkedList<>();

	public String url = null;
	public String path = null;
	public int timeout = 60000;
	public int readTimeout = 60000;

	public boolean cacheEnabled = true;
	public String errorMessage = "数据异常，请稍后重试";
	public final Class<JSON_TYPE> responseType;

	public Context context;
	public ProgressHUD progressHud;
	/**
	 * Only the most recent OkHttp call is kept, so a second execute on the same instance replaces
	 * the one that cancel() can reach.
	 */
	public Call activeCall;

	public Map<String, String> params = null;
	public String requestUrl = "";
	public String queryString = "";
	public Handler mainHandler;

	public ApiRequest(JsonCallback<JSON_TYPE> callback, Class<JSON_TYPE> responseType) {
		this.callback = callback;
		this.responseType = responseType;
		// Defaults taken from the enum lookups; request() and requestWithParams() overwrite the
		// task and cache types, but the loading type stays unless set elsewhere.
		setTaskType(TaskType.fromValue(1));
		setLoadingType(LoadingType.fromValue(1));
		setCacheType(TaskCacheType.fromValue(2));
		startTime = System.currentTimeMillis();
		// In the test environment the flag starts false, so the first slow or failed request can
		// still be reported by logRequestCost; elsewhere it starts true.
		if (ApiConstants.isTestEnv) {
			timeoutReported = false;
		} else {
			timeoutReported = true;
		}
		// A "pad" client binds the handler to the looper of the thread running this constructor;
		// any other client binds it to the main looper, so posted callbacks run on the UI thread.
		if(ApiConstants.getClientType().equals("pad")){
			mainHandler = new Handler();
		}else{
			mainHandler = new Handler(BaseApplication.getContext().getMainLooper());
		}
	}

	/**
	 * Each send first offers the request to the createRequest hook, and only uses the default
	 * client send when the hook returns null, which the base createRequest always does.
	 */
	public HttpRequestClient client = new HttpRequestClient() {
		@Override
		public RequestHandle sendRequest(DefaultHttpClient cachay, HttpContext httpContext, HttpUriRequest request, String url, ResponseHandlerInterface responseHandler,
			Context context)
		{
			RequestHandle requestHandle = createRequest(cachay, httpContext, request, url, responseHandler, context);
			if (requestHandle == null) {
				requestHandle = super.sendRequest(cachay, httpContext, request, url, responseHandler, context);
			}
			return requestHandle;
		}
	};

	public Header[] getHeaders() {
		List<Header> allHeaders = buildHeaders();
		Header[] aHeaders = new Header[allHeaders.size()];
		allHeaders.toArray(aHeaders);
		return aHeaders;
	}

	public final List<Header> buildHeaders() {
		List<Header> allHeaders = new ArrayList<>();
		allHeaders.add(new BasicHeader("User-Agent", ApiConfig.webviewUserAgent));

		String headersConfig = "";
		if (headersConfig.length() > 3) {
			String[] lines = headersConfig.split("\\r?\\n");
			for (String line : lines) {
				try {
					// A line needs an '=' after at least one character; "=x" or a line with no '='
					// throws and is logged and skipped. The key and value around the first '=' are
					// trimmed.
					int splitter = line.indexOf('=');
					if (1 > splitter) {
						throw new IllegalArgumentException("Wrong header format, may be 'Key=Value' only");
					}
					String key = line.substring(0, splitter).trim();
					String value = line.substring(splitter + 1).trim();
					LogUtil.debug(TAG, String.format("Added header: [%s:%s]", key, value));
					allHeaders.add(new BasicHeader(key, value));
				} catch (Throwable thr) {
					LogUtil.logError(TAG, "Not a valid header line: " + line, thr);
				}
			}
		}
		return allHeaders;
	}

	public String buildUrl(String getUrl, Map<String, String> params) {
		// HttpUrl.get throws IllegalArgumentException for a malformed URL. Added parameters are
		// percent-encoded by the builder.
		HttpUrl.Builder builder = HttpUrl.get(getUrl).newBuilder();

		if (params != null && params.size() > 0) {
			List<String> nameList = new ArrayList<>(params.keySet());
			for (String key : nameList) {
				if (!TextUtils.isEmpty(params.get(key)))
					builder.addQueryParameter(key, params.get(key));
			}
		}
		return builder.build().toString();
	}

	public final boolean isNetworkAvailable(Context context) {
		if (context == null) return false;
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is connected, which counts as
		// unavailable here.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return (info != null && info.isAvailable());
	}

	public final void execute(Request request){

		activeCall = RetrofitClient.newInstance(context).getOkHttpClient().newCall(request);
		// enqueue runs the call on an OkHttp worker thread, so both callbacks below post any
		// callback work to mainHandler.
		activeCall.enqueue(new Callback() {		//异步调用
			@Override
			public void onFailure(Call call, final IOException e) {
				LogUtil.info("netdebug","okhttp onFailure");
				if (getLoadingType() == LoadingType.SHOW) {
					ApiRequest.this.dismissProgress();
				}
				// An IOException whose text contains "closed" still dismisses the progress and
				// writes the log row, but the caller gets no onError.
				if(!e.toString().contains("closed"))
					mainHandler.post(() -> notifyDefaultError());
				// Failures are stored as a NetLogInfo row with code "99"; any exception while
				// writing to Realm is swallowed so logging cannot break the request flow.
				try {
					NetLogInfo logInfo = new NetLogInfo();
					logInfo.setError_detail("请求失败");
					logInfo.setError_code("99");
					logInfo.setParams(queryString);
					logInfo.setState("Failure");
					logInfo.setStatus_code("99");
					NetLogInfoRealm helper = new NetLogInfoRealm();
					helper.open();
					helper.addNetLogInfo(logInfo);
					helper.close();
				}catch (Exception e1){
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (getLoadingType() == LoadingType.SHOW) {
					ApiRequest.this.dismissProgress();
				}
				//这里是来自okhttp3子线程的回调，如果在这里对ui进行操作，需要post到主线程中
				if (!response.isSuccessful()) {
					// A non-2xx status reports the fixed errorMessage without reading or parsing
					// the body.
					response.close();
					mainHandler.post(() -> getCallback().onError(errorMessage, null));
				} else {
					// The body is read here on the worker thread, because string() reads the whole
					// stream, which must not happen on the main thread.
					String body = response.body().string();

					mainHandler.post(() -> handleBody(body, response));
				}
			}

			private void notifyDefaultError(){
				getCallback().onError(errorMessage, null);
			}

			// Runs on the mainHandler thread after a 2xx response; it dispatches the parsed result
			// and then logs it.
			private void handleBody(String body, Response response){
				JSON_TYPE result = JsonUtil.parseJson(body, responseType);
				String message = "";
				String error_code = "";
				if (result instanceof AbstractBaseBean) {
					AbstractBaseBean baseBean = (AbstractBaseBean) result;
					int code = baseBean.code;
					message = baseBean.message;
					error_code = String.valueOf(code);
					// 0 means success, 30001 goes to onFailure, and any other code goes to
					// onError, each with the bean's own message.
					if (code == SUCCESS_CODE) {
						getCallback().onSuccess(result);
					} else if (code == 30001) {
						getCallback().onFailure(message, result);
					} else {
						getCallback().onError(message, result);
					}
				} else {
					try {
						JSONObject jsonObject = new JSONObject(body);
						int code = 0;
						code = jsonObject.isNull("error_code") ? code : jsonObject.getInt("error_code");
						String errorMsg = jsonObject.isNull("error_msg") ? "" : jsonObject.getString("error_msg");
						// For non-bean types, a non-null parsed result counts as success even when
						// the JSON carries a nonzero error_code. Example: {"error_code":5} that
						// parses into a non-null object still reaches onSuccess.
						if (code == SUCCESS_CODE || result != null) {
							getCallback().onSuccess(result);
						} else if (code == 30001) {
							getCallback().onFailure(errorMsg, result);
						} else {
							getCallback().onError(errorMsg, result);
						}
					}catch (Exception e){
						getCallback().onError("数据错误",result);
					}
				}
				try {
					NetLogInfo logInfo = new NetLogInfo();
					// message and error_code are only filled on the bean branch; for other types
					// the log row keeps them empty.
					logInfo.setError_detail(message);
					logInfo.setError_code(error_code);
					logInfo.setParams(queryString);
					// handleBody is only reached for successful responses, so this records
					// "Success" in practice.
					if(!response.isSuccessful()) {
						logInfo.setState("Failure");
					}else{
						logInfo.setState("Success");
					}
					logInfo.setStatus_code(String.valueOf(response.code()));
					NetLogInfoRealm helper = new NetLogInfoRealm();
					helper.open();
					helper.addNetLogInfo(logInfo);
					helper.close();
				}catch (Exception e){
				}
			}
		});

	}

	public void request(final Context context, final String baseUrl, final String actionName, final Map<String, String> paramMap,
		final TaskType taskType, final TaskCacheType cacheType)
	{
		// The context is stored both globally and on this instance; showProgress and saveErrorInfo
		// later use the instance copy.
		AppContextHolder.appContext = context;
		this.context = context;
		setTaskType(taskType);
		setCacheType(cacheType);
		setUrl(getUrl() != null && !getUrl().equals("") ? getUrl() : baseUrl);
		path = actionName != null && !actionName.equals("") ? actionName.trim() : "";
		JsonParser jsonParser = new JsonParser();
		queryString = jsonParser.toJson(paramMap);


		// Reading from the cache skips the connectivity check, so an offline request with
		// READ_CACHE still proceeds.
		boolean useCache = getCacheType() == TaskCacheType.READ_CACHE;
		if (!isNetworkAvailable(context) && !useCache) {
			String err = "";
			try {
				// If the string resource lookup fails, a fixed offline message is used instead,
				// and the method returns before anything is sent.
				err = context.getResources().getString(R.string.net_error);
			} catch (Exception ex) {
				ex.printStackTrace();
				err = "网络不给力,请稍后重试!";
			}
			getCallback().onError(err, null);
			return;
		}
		if (taskType == TaskType.POST && paramMap != null) {
			path = path + String.format("?app=%s&mod=%s&act=%s",
				paramMap.containsKey("app") ? paramMap.get("app") : "",
				paramMap.containsKey("mod") ? paramMap.get("mod") : "",
				paramMap.containsKey("act") ? paramMap.get("act") : "");
		}
		// The path becomes /app/mod/act from the map. Example: app=a, mod=b, act=c gives "/a/b/c"
		// after the base URL.
		path = MessageFormat.format("/{0}/{1}/{2}", paramMap.get("app"), paramMap.get("mod"), paramMap.get("act"));
		requestUrl = getUrl() + path;
		if (getLoadingType() == LoadingType.SHOW) {
			try {
				showProgress();
			} catch (Exception e) {
			}
		}
		// POST sends a form body built from non-empty values; GET appends those values as a query
		// string through buildUrl.
		if(taskType == TaskType.POST){
			final FormBody.Builder bg = new FormBody.Builder();
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (!TextUtils.isEmpty(value)) {
					bg.add(key, value);
				}
			}
			FormBody post = bg.build();
			Request post1 = new Request.Builder().url(requestUrl).post(post).build();
			if (ENABLED){
				execute(post1);
			}
		}else if(taskType == TaskType.GET){
			Request get1 = new Request.Builder().url(buildUrl(requestUrl, paramMap)).build();
			if(ENABLED) {
				// requestUrl is rebuilt with the query so that it matches the URL actually sent.
				requestUrl = buildUrl(requestUrl, paramMap);
				execute(get1);
			}
		}


		if(!ENABLED){
			doRequest(paramMap, "application/octet-stream", null, useCache, taskType);
		}
	}

	public void execute(final Context context, final String baseUrl, final String actionName, final Map<String, String> paramMap,
		final TaskType taskType, final TaskCacheType cacheType)
	{
		request(context, baseUrl, actionName, paramMap, taskType, cacheType);
	}

	public void requestAsycn(final Context context, final String baseUrl, final String actionName, final Map<String, String> paramMap,
		final TaskType taskType, final TaskCacheType cacheType)
	{
		request(context, baseUrl, actionName, paramMap, taskType, cacheType);
	}

	public void requestWithParams(final Context context, final String baseUrl, final String actionName, final Map<String,
		String> paramMap,  final RequestParams params, final TaskType taskType, final TaskCacheType cacheType){
		AppContextHolder.appContext = context;
		this.context = context;
		setTaskType(taskType);
		setCacheType(cacheType);
		setUrl(getUrl() != null && !getUrl().equals("") ? getUrl() : baseUrl);
		path = actionName != null && !actionName.equals("") ? actionName.trim() : "";
		boolean useCache = getCacheType() == TaskCacheType.READ_CACHE;
		if (!isNetworkAvailable(context) && !useCache) {
			String err;
			if (context != null) {
				err = context.getString(R.string.net_error);
			} else {
				err = "网络不给力,请稍后重试!";
			}
			getCallback().onError(err, null);
			return;
		}
		if (taskType == TaskType.FILE && paramMap != null) {
			path = path + String
					.format("?app=%s&mod=%s&act=%s", paramMap.containsKey("app") ? paramMap.get("app") : "",
							paramMap.containsKey("mod") ? paramMap.get("mod") : "",
							paramMap.containsKey("act") ? paramMap.get("act") : "");
		}

		doRequest(null, "application/octet-stream", params, useCache, taskType);
	}

	public final void clearCache(String rawJsonData) {
		if (rawJsonData == null || getCacheType() != TaskCacheType.READ_CACHE) return;
		// Removal runs on the shared thread pool; only READ_CACHE requests clear the cached entry.
		new ClearCacheTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{rawJsonData});
	}

	public final void showProgress() {
		// The HUD is cancelable and uses this object as its cancel listener, so cancelling it runs
		// onCancel below.
		progressHud = ProgressHUD.show(context, "加载中......", true, true, this);
	}

	public final void dismissProgress() {
		if (progressHud != null)
			progressHud.dismiss();
	}

	public void cancel(){
		// Cancels only the OkHttp call; the async-http handles are cancelled through onCancel
		// instead.
		if(activeCall != null){
			LogUtil.info("netdebug", "准备取消请求");
			activeCall.cancel();
		}
	}

	public final void parseResponse(String json, JSON_TYPE result) throws Exception {

		LogUtil.info(TAG, "responseText:" + json);
		JSONObject jss = new JSONObject(json);
		int code = 0;
		// A missing or null error_code leaves code at 0, which equals the default SUCCESS_CODE. A
		// JSON body without the field therefore counts as success.
		code = jss.isNull("error_code") ? code : jss.getInt("error_code");
		String des = "";
		des = jss.isNull("error_msg") ? des : jss.getString("error_msg");
		LogUtil.info(TAG, "des:" + des);
		try {
			// The code and message from the raw JSON overwrite the bean's fields before dispatch,
			// so the callback sees the server's values.
			if (result instanceof AbstractBaseBean) {
				((AbstractBaseBean) result).setCode(code);
				((AbstractBaseBean) result).setMessage(des);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (code == SUCCESS_CODE) {
			getCallback().onSuccess(result);
		} else if (code == 30001) {
			getCallback().onFailure(des, result);
		} else {
			getCallback().onError(des, result);
		}
	}

	public long startTime;

	public boolean timeoutReported;

	public final void logRequestCost(boolean failed) {
		// Guards against re-entry while a report is in progress; the flag is cleared at the end.
		if (reporting) {
			return;
		}
		reporting = true;
		// Thresholds are half the timeout for failures, and a quarter of it capped at 60000 ms
		// otherwise. With 60000 ms that gives 30000 and 15000, and a 400000 ms timeout gives a
		// capped 60000 on success.
		long timeoutPeriod = getTimeout() / 2L;
		if (!failed) {
			timeoutPeriod = getTimeout() / 4L;
			if (timeoutPeriod > 60000L)
				timeoutPeriod = 60000L;
		}
		long now = System.currentTimeMillis();
		long cost = now - startTime;
		if (cost > 0L && params != null) {
			String msg = "Request cost " + cost + "ms, url = " + getUrl() + path + ", params = " + params.toString();
			// For the add-device action the cost is only logged at debug level, and only on
			// failure, regardless of duration.
			if (ApiBase.isAddDeviceActionApi(params)) {
				if (failed)
					LogUtil.debug(TAG, msg);
			} else if (cost < timeoutPeriod) {
				// A fast request is only logged when it failed and no report has been made yet.
				if (failed && !timeoutReported) {
					LogUtil.info(TAG, msg);
				}
			} else if (!timeoutReported || failed) {
				NetErrorInfo info = new NetErrorInfo();
				timeoutReported = true;
				if (!failed) {
					msg = "Maybe timeout! " + msg;
					info.setMsg("Maybe timeout!  Request cost ");
				} else {
					info.setMsg("Request cost ");
				}
				info.setCost(String.valueOf(cost));
				info.setParams(params.toString());
				info.setUrl(getUrl());
				info.setTime(String.valueOf(System.currentTimeMillis()));
				saveErrorInfo(info);
				LogUtil.printf(TAG, msg);
			}
		}
		reporting = false;
	}

	public final void saveErrorInfo(NetErrorInfo info) {
		NetErrorInfoRealm realm = new NetErrorInfoRealm();
		realm.open();
		realm.addNetErrorInfo(info);
		realm.close();
		Intent resultIntent = new Intent();
		resultIntent.setAction("com.prilemex.ERROR_LOG");
		// The broadcast needs a non-null context, so this relies on a request method having set
		// it.
		context.sendBroadcast(resultIntent);
	}

	public boolean reporting = false;

	@Override
	public void onCancel(DialogInterface arg0) {
		LogUtil.info(TAG, "onCancel...");
		// Cancels the async-http requests tied to the context, then closes the HUD.
		cancelRequests(context);
		if (progressHud != null) {
			progressHud.dismiss();
		}
	}

	public String getUrl() {
		return url;
	}

	public void setLoadingType(LoadingType loadingType) {
		this.loadingType = loadingType;
	}

	public void setTaskType(TaskType taskType) {
		this.taskType = taskType;
	}

	public void setUrl(String url) {
		this.url = url;
	}

    /**
     * The second argument asks the client to interrupt requests that are already running.
     */
    public void cancelRequests(Context context) {
        client.cancelRequests(context, true);
    }

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public class ClearCacheTask extends AsyncTask<String, Void, Integer> {
		public ClearCacheTask() {
		}

		@Override
		public Integer doInBackground(String... datas) {
			// The count returned by the cache removal is only logged in onPostExecute.
			return JsonCache.remove(datas[0]);
		}

		@Override
		public void onPostExecute(Integer result) {
			super.onPostExecute(result);
			LogUtil.info(ApiRequest.TAG, "clear error data:" + result);
		}
	}

	public final void doRequest(Map<String, String> paramMap, String contentType, RequestParams params, boolean useCache, TaskType
		requestType)
	{
		// Stored so that logRequestCost can include the parameters; a null map suppresses its
		// logging.
		this.params = paramMap;
		RequestHandle holder;
		if (requestType == TaskType.POST) {
			holder = createPostRequest(context, getClient(), getUrl() + path, getHeaders(), contentType, new
					RequestParams(paramMap), useCache, createCallback());
			addRequest(holder);
		} else if (requestType == TaskType.FILE) {
			// A FILE request needs non-null params; the entity is made repeatable so it can be
			// resent on retry.
			params.setHttpEntityIsRepeatable(true);
			params.setUseJsonStreamer(false);
			holder = createPostRequest(context, getClient(), getUrl() + path, getHeaders(), "application/octet-stream",
			params, useCache, createCallback());
			addRequest(holder);
		} else {
			holder = createGetRequest(context, getClient(), getUrl() + path, getHeaders(), new RequestParams(paramMap), useCache,
			createCallback());
			addRequest(holder);
		}
	}

	public RequestHandle createRequest(DefaultHttpClient cachay, HttpContext httpContext, HttpUriRequest request, String url, ResponseHandlerInterface
		responseHandler,
		Context context)
	{
		return null;
	}

	public RequestHandle createGetRequest(Context context, HttpRequestClient client, String url, Header[] headers, RequestParams
		params, boolean useCache,
		ResponseHandlerInterface callback)
	{
		// The shared client is reconfigured before every call, so these settings carry over to
		// later requests that use it.
		client.setTimeout(getTimeout());
		client.setReadTimeout(getReadTimeout());
		client.setCacheEnabled(cacheEnabled);

		return client.get(context, url, headers, params, useCache, callback);
	}

	public RequestHandle createPostRequest(Context context, HttpRequestClient client, String url, Header[] headers, String contentType, RequestParams
		params, boolean useCache, ResponseHandlerInterface callback)
	{
		client.setTimeout(getTimeout());
		client.setReadTimeout(getReadTimeout());
		client.setCacheEnabled(cacheEnabled);

		return client.post(context, url, headers, params, null, useCache, callback);
	}

	public final void addRequest(RequestHandle request) {
		if (request != null) {
			requests.add(request);
		}
	}

	public final JsonResponseHandler<JSON_TYPE> createCallback() {
		return new JsonResponseHandler<JSON_TYPE>(responseType) {

			@Override
			public void onFinish() {
				// Finishing without failure counts as a success when the cost is logged, and the
				// HUD is closed here when it was shown.
				logRequestCost(false);
				if (getLoadingType() == LoadingType.SHOW) {
					try {
						dismissProgress();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				super.onProgress(bytesWritten, totalSize);
				// Samples the cost only on progress events whose current millisecond is a multiple
				// of 100, roughly one in a hundred.
				if (System.currentTimeMillis() % (long) (1000 / 10) == 0) {
					logRequestCost(false);
				}
			}

			@Override
			public void onStart() {
				// Resets the timer when the request actually starts, so queue time before sending
				// is not counted in the cost.
				ApiRequest.this.startTime = System.currentTimeMillis();
				if (getLoadingType() == LoadingType.SHOW) {
					showProgress();
				}
			}

			@Override
			public void onSuccess(int code, Header[] headers, String rawJsonResponse, JSON_TYPE response, String jsonCacheId) {
				try {
					// Parse or dispatch errors fall back to onError with the default errorMessage.
					ApiRequest.this.parseResponse(rawJsonResponse, response);
				} catch (Exception e) {
					e.printStackTrace();
					getCallback().onError(errorMessage, response);
				}
			}

			@Override
			public void onCacheSuccess(JSON_TYPE response, String rawJsonData, String jsonCacheId) {
				try {
					// Cached data is only delivered when this request was set to read the cache.
					if (getCacheType() == TaskCacheType.READ_CACHE) {
						ApiRequest.this.parseResponse(rawJsonData, response);
					}
				} catch (Exception e) {
					e.printStackTrace();
					getCallback().onError(errorMessage, response);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, JSON_TYPE
				errorResponse, String jsonCacheId) {
				// The HTTP status is turned into a message and the cached copy for this response
				// is removed, so a failed entry is not read again.
				String err = HttpStatusMessages.forStatusCode(statusCode);
				if (getCallback() != null) {
					getCallback().onError(err, null);
				}
				clearCache(jsonCacheId);
			}
		};
	}

	public void setCacheType(TaskCacheType cacheType) {
		this.cacheType = cacheType;
	}

	public JsonCallback<JSON_TYPE> getCallback() {
		return callback;
	}

	public LoadingType getLoadingType() {
		return loadingType;
	}

	public TaskCacheType getCacheType() {
		return cacheType;
	}

	public int getTimeout() {
		return timeout;
	}

	public HttpRequestClient getClient() {
		return client;
	}

	public int getReadTimeout() {
		return readTimeout;
	}
}
