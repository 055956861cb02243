/*
 * Home-page web fragment. initView builds the toolbar with title, subtitle, a scan button and an
 * unread badge, styled per app variant; getWebUrl picks the page by variant and adds the session
 * token. When the page finishes loading the fragment runs the page's greeting script, and the
 * page's calls to JsBridge.GetGreetings set the toolbar title and subtitle on the UI thread.
 * Events refresh the badge or reload the page, and onResume refreshes the badge and asks the page
 * to refresh its data.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.greendroid.widget.BadgeView;
import com.base.library.utils.VestReflect;
import com.prilemex.applibrary.R;
import com.tencent.smtt.sdk.ValueCallback;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PhoneMainWebFragment extends WebFragmentBase implements View.OnClickListener 
{
	 
	/**
	 * Started by a click on the right nav text in onClick.
	 */
	public ScanQrcodeHelper rightNavHelper;

	/**
	 * Hides itself when its text is null; updateMessageBadge sets that text.
	 */
	public BadgeView badgeView;


	public LinearLayout rootLayout;
	public Toolbar toolbar;
	public TextView leftNavText,rightNavText,subTitle;
	public LinearLayout searchLayout;
	/**
	 * Becomes true once onFinishLoadWebPage has run.
	 */
	public boolean pageLoaded = false;

	@Override
	public void initView(View view)
	{
		rootLayout = (LinearLayout) view.findViewById(R.id.frgRootView);
		toolbar = (Toolbar) view.findViewById(R.id.search_toolbar);
		leftNavText = (TextView) view.findViewById(R.id.nav_left);
		subTitle = (TextView)view.findViewById(R.id.sub_title);

		rightNavText = (TextView) view.findViewById(R.id.nav_right);
		searchLayout = view.findViewById(R.id.nav_search);
		// INVISIBLE keeps the search box's space in the toolbar, unlike GONE.
		searchLayout.setVisibility(View.INVISIBLE);
		// Initial title, shown until the page's greetings replace it.
		leftNavText.setText("任务");
		rightNavText.setVisibility(View.VISIBLE);
		rightNavHelper= new ScanQrcodeHelper(getActivity());
		Drawable navDrawable=null;


		// Only the "ixmeno" and "shenzhenwan" variants use the white scan icon, matching the
		// white text those variants set below.
		if (BaseApplication.getAppName().equals("ixmeno") || BaseApplication.getAppName().equals("shenzhenwan"))
			navDrawable= getResources().getDrawable(R.drawable.icon_home_scan_white);
		else
			navDrawable= getResources().getDrawable(R.drawable.icon_home_scan);

		navDrawable.setBounds(0,0,navDrawable.getIntrinsicWidth(),navDrawable.getIntrinsicHeight());

		badgeView = new BadgeView(getContext());
		badgeView.setTextColor(Color.parseColor("#FF8181"));
		badgeView.setText("");
		badgeView.setHideOnNull(true);
		badgeView.setClickable(false);
		badgeView.setFocusable(false);

		ToolbarUtils.configure(getActivity(), false, rootLayout,toolbar, 1,true, leftNavText,
				null,null,0);
		rightNavText.setOnClickListener(this);
		if (BaseApplication.getAppName().equals("ixmeno"))
		{
			VestReflect mVestReflect = new VestReflect();
			toolbar.setBackgroundResource(mVestReflect.getToolBarBackgroundImgRes());
			leftNavText.setTextColor(ColorUtil.getColor(getContext(),R.color.white));
		}

		if (BaseApplication.getAppName().equals("shenzhenwan"))
		{
			toolbar.setBackgroundColor(ColorUtil.getColor(getContext(),R.color.color_app_manager_background_szbs));
			leftNavText.setTextColor(ColorUtil.getColor(getContext(),R.color.white));
			subTitle.setTextColor(ColorUtil.getColor(getContext(),R.color.white));
		}


	}

	@Override
	public void initWebData()
	{
		super.initWebData();
		// Debug builds only: after 1000 ms on the main looper, any stored web console text is
		// shown as a toast; the activity must still be present then.
		if (ApiConstants.debugMode)
		{
			// shows the recorded web console output after a short delay
			new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run()
				{
					String consoleText = Prefs.getString("webview_console");
					if (!TextUtils.isEmpty(consoleText))
					{
						Toast.makeText(getActivity(), consoleText, Toast.LENGTH_LONG).show();
					}
				}
			}, 1000L);
		}
		updateMessageBadge();
	}

	@Override
	public void onFinishLoadWebPage() {
		super.onFinishLoadWebPage();
		pageLoaded = true;

		// Runs the page's greeting function once the page has loaded.
		loadJs("app_call.common.get_index_greetings()");


		mWebView.evaluateJavascript(
				"",
				new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String s)
					{
						onJsResult(s);
					}
				});
	}

	public static void onJsResult(String s) {

	}

	public static TextView getSubTitleView(PhoneMainWebFragment fragment) {
		return fragment.subTitle;
	}

	public static TextView getLeftNavView(PhoneMainWebFragment fragment) {
		return fragment.leftNavText;
	}







	@Override
	public void onGetEvent(@NonNull BaseEventBean event) {
		// Null or empty tags are ignored; "im_msg" refreshes the badge and the key built by
		// Logger2.buildKey reloads the page.
		if(!TextUtils.isEmpty(event.eTag)){
			if (event.eTag.equals("im_msg")) {
				updateMessageBadge();
			}else if(event.eTag.equals(Logger2.buildKey("PhoneMainWebFragment", "reloadWeb"))){
				reloadWebView2();
			}
		}

	}

	public final void reloadWebView2() {
		// Does nothing before the web view exists.
		if (mWebView != null) mWebView.reload();
	}

	public class JsBridge extends WebAppBridge {
		/**
		 * An empty title falls back to "首页"; an empty subtitle is cleared and set to GONE so it
		 * takes no toolbar space.
		 */
		private void updateNavTitles(String titleStr,String subTitleStr) {
			if (!TextUtils.isEmpty(titleStr)) {
				getLeftNavView(PhoneMainWebFragment.this).setText(titleStr);
			} else {
				getLeftNavView(PhoneMainWebFragment.this).setText("首页");
			}
			if(!TextUtils.isEmpty(subTitleStr)){
				getSubTitleView(PhoneMainWebFragment.this).setVisibility(View.VISIBLE);
				getSubTitleView(PhoneMainWebFragment.this).setText(subTitleStr);
			}else{
				getSubTitleView(PhoneMainWebFragment.this).setText("");
				getSubTitleView(PhoneMainWebFragment.this).setVisibility(View.GONE);
			}

		}
		@JavascriptInterface
		public void GetGreetings(String json) {
			LogUtil.info("tester", "str11 " + json);
			try {
				JSONObject jsonObject = new JSONObject(json);
				String greetings = jsonObject.getString("greetings");
				String timeInfo= jsonObject.getString("time_info");
				getActivity().runOnUiThread(() -> updateNavTitles(greetings,timeInfo));
			}catch (Exception e){
				Log.i("tester","eeee "+e.toString());
				getLeftNavView(PhoneMainWebFragment.this).setText("首页");
			}
		}
	}

	@Override
	public Object getJavaScript() {
		// A new bridge is created on each call.
		return new JsBridge();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance across configuration changes such as rotation.
		setRetainInstance(true);
	}

	public final void updateMessageBadge() {
		HuanxinLoginHelper huanxinLoginHelper = new HuanxinLoginHelper();
		// The badge shows a fixed "1" for any unread count, e.g. 5 unread still shows "1";
		// otherwise the null text hides it through setHideOnNull.
		final int unreadNum = huanxinLoginHelper.getUnreadCount(getActivity());
		if (unreadNum > 0 && rightNavText.getVisibility()==View.VISIBLE)
		{
			badgeView.setText("1");
		}
		else
		{
			badgeView.setText(null);
		}
	}
	
	@Override
    public void shouldOverrideUrl(final SchemeParamsBean params) throws Exception 
	{
        // Scheme URLs from the page are handed to SchemeDispatcher with the current activity.
        SchemeDispatcher.dispatchScheme(getActivity(), params, null);
    }

	@Override
	public String getWebUrl()
	{
		String webUrl = "";
		// "xuehu" gets the bdsAppIndex route and every other variant appIndex; "xinstitute" is
		// then replaced with zeroWaitList.
		if (BaseApplication.getAppName().equals("xuehu"))
			webUrl = SchemeDispatcher.getHomepageUrl(getContext()) + "#/wsvd/index/indexWebapp/bdsAppIndex";
		else
			webUrl = SchemeDispatcher.getHomepageUrl(getContext()) + "#/wsvd/index/indexWebapp/appIndex";

		if (BaseApplication.getAppName().equals("xinstitute")){
			webUrl = SchemeDispatcher.getHomepageUrl(getContext()) + "#/wsvd/index/indexWebapp/zeroWaitList";
		}

		// Token and server address are appended after the hash route, so the page reads them from
		// its route query.
		webUrl = webUrl + "?token=" + UserSession.getInstance().getToken();
		// Encoded so the base URL's own ':' and '/' characters do not break the query string.
		webUrl = webUrl + "&server_address=" + URLEncoder.encode(ApiConfig.baseUrl);

		final String tenantIndexUrl = ApiConfig.baseUrl + "/wsvd/index/indexWebapp/appIndex";
		// For a base URL containing "tenant.example" the fixed index URL is returned, without the
		// token or server address.
		if(ApiConfig.baseUrl.contains("tenant.example")){
			return tenantIndexUrl;
		}

		return webUrl;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.phone_main_web_fragment;
	}


	@Override
	public void onResume() {
		super.onResume();

		// rightNavText is null until initView runs, and updateMessageBadge reads its visibility.
		if (rightNavText != null) {
			updateMessageBadge();
		}

		// The page's refresh scripts are sent only after initialisation, so a first resume does
		// not call into a page that has not been set up.
		if (isAfterInit()) {
			loadJs(JS_REFRESH_DATA);
			loadJs("app_call.index.refresh_todos();");
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.nav_right) {
				rightNavHelper.startScan();
		}
	}


}
