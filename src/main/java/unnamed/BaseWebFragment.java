/*
 * Hosts a com.tencent.smtt WebView inside a retained fragment that subclasses fill in through
 * abstract hooks. onCreateView inflates the layout once and keeps it in mView, then runs initView,
 * setWebConfig (only when enableInitWebView is true) and initData in that order. Pages are loaded
 * through loadWebViewUrl, which first writes session and device cookies for the URL. The inner
 * WebClient intercepts navigation: URLs in the app scheme carry a JSON "params" query that becomes
 * a SchemeParamsBean for common actions or for shouldOverrideUrl, and http(s) URLs may be taken by
 * redirectHttpUrl. EventBus registration spans onCreate to onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.greendroid.widget.ProgressWheel;
import com.base.library.retrofit.adapter.BooleanTypeAdapter;
import com.base.library.retrofit.adapter.DoubleTypeAdapter;
import com.base.library.retrofit.adapter.FloatTypeAdapter;
import com.base.library.retrofit.adapter.IntTypeAdapter;
import com.base.library.retrofit.adapter.LongTypeAdapter;
import com.base.library.retrofit.adapter.StringDefaultTypeAdapter;
import com.base.library.utils.SchemeUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseWebFragment extends Fragment {
	private static final String LOGTAG = LogUtil.buildTag(BaseWebFragment.class);
	/**
	 * Consumed by checkIsFirstIn, so only the first call on an instance sees true.
	 */
	private boolean isFirstIn = true;
	/**
	 * False while onCreateView runs initView, setWebConfig and initData, and true once they
	 * return; isAfterInit reports it.
	 */
	private boolean isInited = false;
	public View mView;
	public WebView mWebView;
	public String JS_REFRESH_DATA = "app_call.common.refresh_data();";
	public String JS_REFRESH_DATA2 = "window.app_call.common.refresh_data();";
	public String cookieKey;
	public String userAgent;
	public String scheme;
	public ProgressWheel loadingView;
	/**
	 * When true, scheme URLs go through the built-in back handling and SchemeUtil before
	 * shouldOverrideUrl; when false, every scheme URL goes straight to shouldOverrideUrl.
	 */
	private boolean doCommonAction;
	/**
	 * Re-entry guard for shouldOverrideUrlLoading; every return path after it is set clears it
	 * again, including the one after an exception.
	 */
	private boolean isInOverrideUrl;
	private Handler handler;
	/**
	 * Makes toastUrlInfo show a URL at most once per fragment instance.
	 */
	private boolean isShowUrl;

	public BaseWebFragment() {
		this.cookieKey = "loginToken=";
		this.userAgent = ApiConfig.webviewUserAgent;
		this.scheme = ApiConfig.webviewScheme;
		this.loadingView = null;
		this.doCommonAction = true;
		this.isInOverrideUrl = false;
		// new Handler() binds to the looper of the constructing thread, so the fragment must be
		// built on a thread that has one.
		this.handler = new Handler();
		this.isShowUrl = false;
	}

	public abstract int getLayoutId();

	public abstract void initView(final View p0);

	public abstract void initData();

	/**
	 * Decides whether setWebConfig runs and whether onResume and onPause report page analytics.
	 */
	public abstract boolean enableInitWebView();

	public abstract int findViewByIdForWebView();

	/**
	 * Returning 0 means the layout has no loading wheel; every show and hide call is then skipped,
	 * because loadingView stays null.
	 */
	public abstract int findViewByIdForLoadingView();

	public void onGetPageTitle(final String title) {
	}

	public void onFinishLoadWebPage() {
	}

	/**
	 * Gets each scheme-URL bean that the common actions did not handle; any exception it throws is
	 * caught and shown through ErrorHandler.
	 */
	public abstract void shouldOverrideUrl(final SchemeParamsBean p0) throws Exception;

	public void onCallback(final SchemeParamsBean params) throws Exception {
	}

	/**
	 * Return true to consume an http or https navigation; with the default false, the WebView
	 * loads the URL itself.
	 */
	public boolean redirectHttpUrl(final String url) {
		return false;
	}

	public void setDoCommonAction(final boolean doCommonAction) {
		this.doCommonAction = doCommonAction;
	}

	/**
	 * The returned object is registered as "appJs" in setWebConfig, so page scripts reach it as
	 * window.appJs.
	 */
	public Object getJavaScript() {
		return new WebAppBridge();
	}

	@SuppressLint({"SetJavaScriptEnabled"})
	public void setWebConfig(final View v) {
		// The view passed in must contain the WebView id, because every line below dereferences
		// mWebView.
		this.mWebView = (WebView) v.findViewById(this.findViewByIdForWebView());
		if(this.findViewByIdForLoadingView() != 0) {
			this.loadingView = (ProgressWheel) v.findViewById(this.findViewByIdForLoadingView());
		}
		this.mWebView.getSettings().setJavaScriptEnabled(true);
		this.mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		LogUtil.debug(BaseWebFragment.LOGTAG, "userAgent = " + this.userAgent);
		this.mWebView.getSettings().setUserAgentString(this.userAgent);
		this.mWebView.getSettings().setSupportZoom(true);
		this.mWebView.getSettings().setBuiltInZoomControls(true);
		this.mWebView.getSettings().setDisplayZoomControls(false);
		this.mWebView.getSettings().setGeolocationEnabled(true);
		this.mWebView.getSettings().setDomStorageEnabled(true);
		this.mWebView.getSettings().setAllowContentAccess(true);
		this.mWebView.getSettings().setAllowFileAccess(true);
		this.mWebView.getSettings().setAppCacheEnabled(true);

		// The "screen" app turns off caching, so each load comes from the network; other apps use
		// the default cache mode with an app cache in the app's cache directory.
		if (BaseApplication.getAppName().equals("screen")) {
			this.mWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
			this.mWebView.getSettings().setAppCacheEnabled(false);

		} else {

			this.mWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
			this.mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 设置缓冲大小，8M

			// Needs an attached activity, which holds when this runs from onCreateView.
			String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
			this.mWebView.getSettings().setAppCachePath(appCachePath);

			this.mWebView.getSettings().setAppCacheEnabled(true);

		}

		// Stops file URLs from reading other files or cross-origin content.
		this.mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
		this.mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		if(ApiConstants.isTestEnv) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		this.mWebView.setWebChromeClient(new BaseChromeClient(null));
		// SslWebViewClient extends WebClient, so the URL interception below applies.
		this.mWebView.setWebViewClient(new SslWebViewClient(this));
		this.mWebView.getSettings().setTextZoom(100);
		this.mWebView.addJavascriptInterface(this.getJavaScript(), "appJs");

		WebView.setWebContentsDebuggingEnabled(ApiConstants.isDebugBuild());

		new LogCleaner().clearLog();

		if (ApiConstants.isTestEnv) WebView.setWebContentsDebuggingEnabled(true);

		// Drops these named interfaces so page scripts cannot call them if the WebView has
		// registered them.
		mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		mWebView.removeJavascriptInterface("accessibility");
		mWebView.removeJavascriptInterface("accessibilityTraversal");
	}

	/**
	 * Each setCookie call adds one name=value pair for the URL's host, and an empty URL does
	 * nothing. flush persists them before the caller's loadUrl.
	 */
	public void setCookies(final Context context, final String url) {
		if(TextUtils.isEmpty(url)) {
			return;
		}
		final CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url, "platform=android");
		cookieManager.setCookie(url, "app_name=" + ApiConstants.appName);
		cookieManager.setCookie(url, "app_version=" + UserSession.getInstance().getVersionName());
		cookieManager.setCookie(url, "device_id=" + UserSession.getInstance().getDeviceId());
		cookieManager.setCookie(url, "screen_size=" + UserSession.getInstance().getScreenResolution());
		cookieManager.setCookie(url, "net_env=" + UserSession.getInstance().getNetStatus());
		cookieManager.setCookie(url, "os=" + "android" + "_" + Build.VERSION.RELEASE);
		cookieManager.setCookie(url, "device_name=" + Build.MODEL);
		cookieManager.setCookie(url, "token=" + UserSession.getInstance().getToken());
		// Path=/ sends this cookie with requests for every path on the host.
		cookieManager.setCookie(url, "loginToken=" + UserSession.getInstance().getToken() + ";Path=/");
		cookieManager.setCookie(url, "uid=" + UserSession.getInstance().getUid());
		cookieManager.setCookie(url, "server_address=" + ApiConfig.baseUrl);
		LogUtil.debug(BaseWebFragment.LOGTAG, "setCookies URL=" + url + " server_address=" + ApiConfig.baseUrl);
		cookieManager.flush();
	}

	/**
	 * evaluateJavascript expects bare script, so every "javascript:" occurrence is removed; for
	 * example "javascript:foo()" becomes "foo()". The result is discarded, and a null WebView or
	 * empty string skips the call but is still logged.
	 */
	public void loadJs(String jsStr) {
		if(this.mWebView != null && !TextUtils.isEmpty(jsStr)) {
			if(jsStr.contains("javascript:")) {
				jsStr = jsStr.replaceAll("javascript:", "");
			}
			mWebView.evaluateJavascript(jsStr, new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {

				}
			});
		}
		LogUtil.debug(BaseWebFragment.LOGTAG, "jsStr = " + jsStr);
	}

	/**
	 * The typeof guard keeps pages without app_call from throwing. True only means the call was
	 * issued, not that the page handled it.
	 */
	public boolean refreshWebPageData() {
		if(this.mWebView != null) {
			final String refreshDataUrl = "javascript:if (typeof app_call !== 'undefined') {app_call.common.refresh_data();}";
			LogUtil.debug(BaseWebFragment.LOGTAG, "refreshDataUrl = " + refreshDataUrl);
			this.mWebView.loadUrl(refreshDataUrl);
			return true;
		}
		return false;
	}

	/**
	 * An empty URL shows a toast and loads nothing. Cookie failures are swallowed so the load
	 * still goes ahead, and a null WebView loads nothing.
	 */
	public void loadWebViewUrl(final Context context, final String url) {
		if(TextUtils.isEmpty(url)) {
			Toast.makeText(this.getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			this.setCookies(context, url);
		} catch(Exception ex) {
		}
		if(this.mWebView != null) {
			this.mWebView.loadUrl(url);
		}
	}

	/**
	 * Requires setWebConfig to have run, since mWebView is dereferenced without a check.
	 */
	public void reloadWebView() {
		this.mWebView.reload();
	}

	/**
	 * The callback flips progress to the other end each time the wheel reaches 0 or 1, so it keeps
	 * cycling until unShowLoading hides it. Requires a non-null loadingView.
	 */
	private void showLoading() {
		this.loadingView.setVisibility(View.VISIBLE);
		this.loadingView.setProgress(0.0f);
		this.loadingView.setCallback(new ProgressWheel.ProgressCallback() {
			@Override
			public void onProgressChanged(final float progress) {
				if(progress == 0.0f) {
					BaseWebFragment.this.loadingView.setProgress(1.0f);
				} else if(progress == 1.0f) {
					BaseWebFragment.this.loadingView.setProgress(0.0f);
				}
			}
		});
	}

	private void unShowLoading() {
		// INVISIBLE keeps the wheel's layout space, so the page does not shift.
		loadingView.setVisibility(View.INVISIBLE);
	}

	public boolean isDoCommonAction() {
		return this.doCommonAction;
	}

	private void toastUrlInfo(final String url) {
		if(!this.isShowUrl) {
			this.isShowUrl = true;
			LogUtil.showToast(getContext(), url);
		}
	}

	public Bundle getBundle() {
		return this.getArguments();
	}

	/**
	 * Hands the activity's own launch intent back as the result data with RESULT_OK.
	 */
	public void finishActivityWithResult() {
		final Intent intent = this.getActivity().getIntent();
		this.getActivity().setResult(Activity.RESULT_OK, intent);
		this.getActivity().finish();
	}

	public boolean checkIsFirstIn() {
		if(this.isFirstIn) {
			this.isFirstIn = !this.isFirstIn;
			return true;
		}
		return false;
	}

	/**
	 * Looks up the platform dimen by name and returns 0 when the resource is not found.
	 */
	public int getStatusBarHeight() {
		final Resources res = this.getResources();
		final int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		return (resourceId > 0) ? res.getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * Height of the theme's action bar in pixels, 0 when the theme gives none.
	 */
	public int getActionBarSize() {
		final android.util.TypedValue value = new android.util.TypedValue();
		if (this.getActivity() != null && this.getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
			return android.util.TypedValue.complexToDimensionPixelSize(value.data, this.getResources().getDisplayMetrics());
		}
		return 0;
	}

	/**
	 * EventBus delivers on the main thread, and exceptions from onGetEvent are logged rather than
	 * thrown back to the poster.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBusMessage(final BaseEventBean eventBean) {
		LogUtil.debug(BaseWebFragment.LOGTAG, "eventBean = " + eventBean);
		try {
			this.onGetEvent(eventBean);
		} catch(Exception ex) {
			LogUtil.logError(BaseWebFragment.LOGTAG, "onEventBusMessage", ex);
		}
	}

	public void onGetEvent(@NonNull final BaseEventBean event) {
	}

	public boolean isAfterInit() {
		return this.isInited;
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		// With setRetainInstance(true) the same instance can get onCreateView again, and it then
		// returns the cached view without running the init hooks a second time.
		if(this.mView == null) {
			// Rebuilt before initView and initData so they see current values; onResume rebuilds
			// them again.
			ApiConfig.baseUrl = ApiConfig.buildBaseUrl();
			ApiConfig.homeIndexPath = ApiConfig.buildHomeIndexPath();
			this.isInited = false;
			// mView is assigned before initView runs, so initView and later hooks can use it.
			this.initView(this.mView = inflater.inflate(this.getLayoutId(), container, false));
			if(this.enableInitWebView())
				this.setWebConfig(this.mView);
			this.initData();
			this.isInited = true;
		}
		return this.mView;
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is paired with the unregister in onDestroy; without it, onEventBusMessage
		// receives nothing.
		EventBus2.getDefault().register(this);
		enableInitWebView();
		setRetainInstance(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		VoicePlayer2.stopCurrent();
		// Uses the same condition and page name, the class's simple name, as onPageStart in
		// onResume, so start and end calls stay paired.
		if(this.enableInitWebView())
			MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		this.enableInitWebView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(this.enableInitWebView())
			MobclickAgent.onPageStart(this.getClass().getSimpleName());
		ApiConfig.baseUrl = ApiConfig.buildBaseUrl();
		ApiConfig.homeIndexPath = ApiConfig.buildHomeIndexPath();
	}

	@Override
	public void onDestroy() {

		// The WebView is detached from its parent and stopped before destroy, so destroy runs on a
		// view that is no longer in the layout.
		if (mWebView != null) {
			ViewParent parent = mWebView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(mWebView);
			}

			mWebView.stopLoading();
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.clearHistory();
			mWebView.clearView();
			mWebView.removeAllViews();
			mWebView.destroy();
		}
		// Unregisters before super.onDestroy so no event reaches a destroyed fragment.
		EventBus2.getDefault().unregister(this);

		super.onDestroy();
	}

	/**
	 * An inner class, so it reads the fragment's mWebView, scheme and flags directly and needs an
	 * enclosing fragment to construct.
	 */
	public class WebClient extends WebViewClient {
		@Override
		public void onPageFinished(final WebView view, final String url) {
			super.onPageFinished(view, url);
			// Finish callbacks that arrive before progress reaches 100 are ignored, so title, URL
			// toast, finish hook and loading hide run once per full load.
			if(mWebView.getProgress() == 100) {
				LogUtil.info(BaseWebFragment.LOGTAG, "onPageFinished-url:" + url);
				CookieManager.getInstance().getCookie(url);
				final String title = view.getTitle();
				if(!TextUtils.isEmpty(title)) {
					BaseWebFragment.this.onGetPageTitle(title);
				}
				if(DebugModeChecker.isDebugMode()) {
					BaseWebFragment.this.toastUrlInfo(url);
				}
				BaseWebFragment.this.onFinishLoadWebPage();
				if(findViewByIdForLoadingView() != 0) {
					unShowLoading();
				}
			}
		}

		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Paired with the hide in onPageFinished under the same loading-id check.
			if(findViewByIdForLoadingView() != 0) {
				showLoading();
			}
		}

		@Override
		public void onLoadResource(final WebView view, final String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// Ignore nested calls while a URL is still being handled
			if(BaseWebFragment.this.isInOverrideUrl) {
				return true;
			}
			BaseWebFragment.this.isInOverrideUrl = true;
			final Uri uri = Uri.parse(url).buildUpon().build();
			// App-scheme branch. The "params" query holds JSON for a SchemeParamsBean; for
			// example, with doCommonAction true, a bean of type 4 goes back in WebView history, or
			// triggers the activity's back press when there is none.
			if(uri.getScheme() != null && uri.getScheme().equals(scheme)) {
				try {
					LogUtil.info(BaseWebFragment.LOGTAG, "uri.getQueryParameter():" + uri.getQueryParameter("params"));
					LogUtil.info("devlog", "uri.getQueryParameter():" + uri.getQueryParameter("params"));

					new JsonConverterBuilder().create();
					// Adapters are registered for numeric, boolean and String types before the
					// "params" JSON is read.
					JsonConverter gson = new JsonConverterBuilder()
							.registerTypeAdapter(Double.class, new DoubleTypeAdapter())
							.registerTypeAdapter(double.class, new DoubleTypeAdapter())
							.registerTypeAdapter(Float.class, new FloatTypeAdapter())
							.registerTypeAdapter(float.class, new FloatTypeAdapter())
							.registerTypeAdapter(String.class, new StringDefaultTypeAdapter())
							.registerTypeAdapter(Boolean.TYPE, new BooleanTypeAdapter())
							.registerTypeAdapter(Integer.TYPE, new IntTypeAdapter())
							.registerTypeAdapter(Intent.class, new IntTypeAdapter())
							.registerTypeAdapter(long.class, new LongTypeAdapter())
							.registerTypeAdapter(Long.class, new LongTypeAdapter())
							.create();

					final SchemeParamsBean schemeParamsBean = gson.fromJson(uri.getQueryParameter("params"), SchemeParamsBean.class);
					if(BaseWebFragment.this.doCommonAction) {
						if(schemeParamsBean.getType() == 4) {
							if(BaseWebFragment.this.mWebView.canGoBack()) {
								BaseWebFragment.this.mWebView.goBack();
							} else {
								BaseWebFragment.this.getActivity().onBackPressed();
							}
						} else if(!SchemeUtil.doCommonAction(BaseWebFragment.this.getActivity(), schemeParamsBean)) {
							BaseWebFragment.this.shouldOverrideUrl(schemeParamsBean);
						}
					} else {
						BaseWebFragment.this.shouldOverrideUrl(schemeParamsBean);
					}
				} catch(Exception ex) {
					LogUtil.info("devlog", "error " + ex.toString());
					ErrorHandler.showException(BaseWebFragment.this.getActivity(), ex);
				}
				// Cleared after the catch so a failed action does not block later navigations.
				BaseWebFragment.this.isInOverrideUrl = false;
				return true;
			}
			// Only http and https URLs reach redirectHttpUrl; a true result consumes the
			// navigation.
			if(uri.getScheme() != null && (uri.getScheme().equals("http") || uri.getScheme().equals("https")) && BaseWebFragment.this.redirectHttpUrl(url)) {
				BaseWebFragment.this.isInOverrideUrl = false;
				return true;
			}
			// All other URLs, including those without a scheme, load in the same WebView; true is
			// returned because loadUrl has already been issued here.
			view.loadUrl(url);
			BaseWebFragment.this.isInOverrideUrl = false;
			return true;
		}
	}
}
