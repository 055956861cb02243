/*
 * Wraps each subclass layout with a navigation toolbar, styles the toolbar and status bar
 * according to getToolbarType, and tracks how long the user has been idle. onCreate registers with
 * the event bus and then runs initBase, which does the setup in a fixed order: the overridden
 * setContentView places the toolbar and page layout together, then the toolbar and system bar are
 * configured, then the subclass hooks initView, optional onWebConfig and initData run. Touch
 * dispatch and the resume and pause callbacks keep lastActiveTime current. Heartbeat events
 * compare that time with getUnTouchCycleTime to fire onUnTouchCycleTask. onDestroy calls dealloc,
 * then removes the activity from ActivityStack and unregisters it from the bus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.base.library.R;
import com.base.library.bean.BaseEventBean;
import com.base.library.common.app.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout, the title, the back-button choice and the initView, initData and
 * dealloc hooks, and may override the toolbar type and other defaults below.
 */
public abstract class BaseToolbarActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
	/**
	 * These values are compared against getToolbarType to pick the background, title colour, back
	 * icon, layout stacking order and status bar text colour.
	 */
	public static final int TOOLBAR_TYPE_NORMAL = 0;// 默认导航栏样式
	public static final int TOOLBAR_TYPE_WHITE = 1;// toolbar设置成白色背景
	public static final int TOOLBAR_TYPE_HIDE = 2;// toolbar隐藏
	public static final int TOOLBAR_TYPE_TRAN_WHITE = 3;//透明背景toolbar,黑色字体
	public static final int TOOLBAR_TYPE_TRAN_DARK = 4;//透明背景toolbar,白色字体
	private static final String LOGTAG = LogUtil.buildTag(BaseToolbarActivity.class);
	/**
	 * Set true in onResume and false in onPause; heartbeat events only check idle time while it is
	 * true.
	 */
	public boolean isTopActivity = false;
	/**
	 * False while initBase runs and true once it returns.
	 */
	public boolean isFinishInit = false;
	/**
	 * Created in initSystemBar, so it stays null until initBase reaches that step.
	 */
	public StatusBarTintManager mTintManager;
	/**
	 * After setContentView this is the wrapper layout that holds the toolbar and the page.
	 */
	public View parentView;
	private Toolbar toolbar;
	private TextView toolbarTitle, txtSave;
	private LinearLayout contentLayout;
	private RelativeLayout contentLayout2;
	/**
	 * Comes from the tint manager config, or is 0 when isToolbarNeedPadding is false. It is added
	 * to the toolbar height and used as the toolbar's top padding.
	 */
	private int statusBarHeight;
	/**
	 * Holds the layout height read from the toolbar before setToolbarHeight adds the status bar
	 * height.
	 */
	private int toolbarHeight;
	/**
	 * Holds epoch seconds of the last resume or touch release. It is 0 while a gesture is in
	 * progress and -1 after a pause. The heartbeat check requires a value above 0, so both states
	 * suspend idle timing.
	 */
	private long lastActiveTime = 0;
	private boolean needHideToolbar = false;  // 横屏是否需要隐藏toolbar(横屏时是否全屏),默认不隐藏

	/**
	 * 去除 Activity.mActivityInfo 的锁定屏幕方向限制
	 *
	 * @return true : 修改成功
	 * false ：修改失败
	 */
	private boolean fixOrientation() {
		// Uses reflection on Activity's mActivityInfo and sets screenOrientation to -1, the
		// unspecified orientation. If the field is missing or not accessible, the exception is
		// printed and false is returned.
		try {
			Field field = Activity.class.getDeclaredField("mActivityInfo");
			field.setAccessible(true);
			ActivityInfo o = (ActivityInfo) field.get(this);
			o.screenOrientation = -1;
			field.setAccessible(false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	@SuppressLint("ResourceType")
	private void initBase() {
		// The order of steps below matters. The layout must be in place before the toolbar lookup,
		// initSystemBar must create mTintManager before it is read, and both heights must be known
		// before setToolbarHeight.
		ActivityStack.getInstance().add(this);
		//初始化父布局
		setContentView(getLayoutResId());
		//获取原始的父布局对象
		parentView = ((ViewGroup) findViewById(android.R.id.content))
				.getChildAt(0);

		//处理顶部安全区域
		if (parentView != null) {
			// Turning this off lets the content extend under the status bar; the space is added
			// back manually through the toolbar padding.
			parentView.setFitsSystemWindows(false);
		}
		//初始化标题栏
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		try {
			// Any exception from the action bar call here is swallowed.
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		} catch (Exception e) {
		}
		if (isDisplayHomeAsUpEnabled()) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			// White and transparent-white toolbars use the dark back arrow so it stays visible on
			// a light background.
			if (getToolbarType() == TOOLBAR_TYPE_WHITE || getToolbarType() == TOOLBAR_TYPE_TRAN_WHITE) {
				getSupportActionBar().setHomeAsUpIndicator(R.drawable.base_nav_back_dark_icon);
			} else {
				getSupportActionBar().setHomeAsUpIndicator(R.drawable.base_nav_back_icon);
			}
		}
		// The toolbar layout returned by getNavToolbarLayoutResId must contain this title id.
		toolbarTitle = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
		toolbarTitle.setText(getToolbarTitle());
		// Clicks on the title are routed to this activity's onClick, which does nothing unless a
		// subclass overrides it.
		toolbarTitle.setOnClickListener(this);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The navigation icon behaves exactly like the system back action.
				onBackPressed();
			}
		});

		// 默认toolbar的样式
		if (getToolbarType() == TOOLBAR_TYPE_WHITE) {
			// NORMAL and HIDE both fall through to the final branch, which uses the drawable
			// background and the light title colour.
			toolbar.setBackgroundColor(getResources().getColor(R.color.backgroud_while_bg));
			toolbarTitle.setTextColor(getResources().getColor(R.color.black_434d69));
		} else if (getToolbarType() == TOOLBAR_TYPE_TRAN_WHITE) {
			toolbar.setBackgroundColor(0);
			toolbarTitle.setTextColor(getResources().getColor(R.color.black));
		} else if (getToolbarType() == TOOLBAR_TYPE_TRAN_DARK) {
			toolbar.setBackgroundColor(0);
			toolbarTitle.setTextColor(getResources().getColor(R.color.while_text_color));
		} else {
			toolbar.setBackgroundResource(R.drawable.bg_toolbar_background);
			toolbarTitle.setTextColor(getResources().getColor(R.color.while_text_color));
		}

		//获取并使用Toolbar的背景图片
		if (getToolbarBgResId() != 0) {
			// A non-zero resource from getToolbarBgResId replaces whatever background the toolbar
			// type chose.
			toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
			toolbar.setBackgroundResource(getToolbarBgResId());
		}

		//初始化状态栏的位置
		initSystemBar();

		//获取当前的状态栏高度、以及需要的toolbar高度
		statusBarHeight = mTintManager.getConfig().getStatusBarHeight();
		// When this returns false, the toolbar neither grows in height nor receives top padding.
		if (!isToolbarNeedPadding()) {
			statusBarHeight = 0;
		}

		// This value is read before setToolbarHeight enlarges the same layout params.
		toolbarHeight = toolbar.getLayoutParams().height;

		LogUtil.info(LOGTAG, "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
		LogUtil.info(LOGTAG, "mTintManager.getConfig().getActionBarHeight():" + mTintManager.getConfig().getActionBarHeight());
		LogUtil.info(LOGTAG, " mTintManager.getConfig().getStatusBarHeight():" + mTintManager.getConfig().getStatusBarHeight());
		LogUtil.info(LOGTAG, " toolbar.getLayoutParams().height:" + toolbar.getLayoutParams().height);
		// The status bar tint is fully transparent, so the toolbar background shows through behind
		// the status bar.
		mTintManager.setStatusBarTintColor(Color.parseColor("#00000000"));
		parentView.setFitsSystemWindows(false);

		// For example, a toolbar height of 144 px and a status bar of 63 px give a 207 px toolbar
		// with 63 px of top padding.
		setToolbarHeight();

		//根据toolbar类型设置状态字体颜色
		if (getToolbarType() == TOOLBAR_TYPE_WHITE) {
			//白色底必须是黑字
			StatusBarUtils.setDarkText(this, StatusBarUtils.getMode(this));

		} else if (getToolbarType() == TOOLBAR_TYPE_TRAN_WHITE) {
			// Transparent-white also gets dark status text. Transparent-dark only turns on
			// immersive mode and keeps the default text colour. NORMAL changes neither.
			StatusBarUtils.setDarkText(this, StatusBarUtils.getMode(this));
			SystemUiUtil.setImmersive(getWindow(), true);

		} else if (getToolbarType() == TOOLBAR_TYPE_TRAN_DARK) {
			SystemUiUtil.setImmersive(getWindow(), true);
		} else if (getToolbarType() == TOOLBAR_TYPE_HIDE) {
			// HIDE hides the action bar, then pads the content only when isNeedStatusBarSpace
			// returns true.
			setToolbarHide(true);
			SystemUiUtil.setImmersive(getWindow(), true);

			if (isNeedStatusBarSpace()) {
				if (contentLayout != null) {
					// Only one wrapper is ever set; which one depends on the branch taken in
					// setContentView.
					contentLayout.setPadding(0, statusBarHeight, 0, 0);
				} else if (contentLayout2 != null) {
					contentLayout2.setPadding(0, statusBarHeight, 0, 0);
				}
			}
		}
		//初始化页面布局
		initView();
		//初始化WEB
		if (onEnableInitWebView()) {
			// Web setup runs only on opt-in, and always after initView and before initData.
			onWebConfig();
		}
		//初始化数据
		initData();
		//需要申请权限的自动申请
		if (getNecessaryPermissionType() != -1) {
			// A type of -1 means no automatic request. Both Exception and Error are caught so that
			// a failed request does not abort creation.
			try {
				PermissionUtils.checkAndRequestPermissions(BaseToolbarActivity.this, getNecessaryPermissionType());
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	}

	private void initImageloader() {
		// The image loader is a process-wide singleton; the isInited check stops each new activity
		// from initialising it again.
		if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(ImageLoaderConfig.create(this));
		}
	}

	/**
	 * 初始化状态栏,在 initBase 中调用.
	 */
	private void initSystemBar() {

		// Setting and then clearing the translucent flag leaves it off. The layout flags let the
		// content draw under the status bar, and the system-bar-backgrounds flag lets
		// setStatusBarColor take effect.
		Window window = getWindow();
		android.view.WindowManager.LayoutParams attrs = window.getAttributes();
		attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		window.setAttributes(attrs);

		window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		window.setStatusBarColor(Color.TRANSPARENT);

		// The tint manager is created after the window flags are set, and initBase reads its
		// status bar height next.
		mTintManager = new StatusBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setNavigationBarTintEnabled(true);

	}

	/**
	 * 通过反射来判断当前的Activity是否为透明的
	 *
	 * @return true - 透明主题，false - 非透明主题
	 */
	private boolean isTranslucentOrFloating() {
		// Reads the internal Window styleable array and invokes the hidden ActivityInfo check by
		// reflection. Any failure yields false. The finally block recycles the TypedArray even
		// when the call throws.
		boolean isTranslucentOrFloating = false;
		try {
			int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
			final TypedArray ta = obtainStyledAttributes(styleableRes);
			try {
				Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
				m.setAccessible(true);
				isTranslucentOrFloating = (boolean) m.invoke(null, ta);
				m.setAccessible(false);
			} finally {
				ta.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isTranslucentOrFloating;
	}

	/**
	 * 是否显示返回按钮,子类实现
	 */
	public abstract boolean isDisplayHomeAsUpEnabled();

	/**
	 * 返回Activity视图Id,子类实现
	 */
	public abstract int getLayoutResId();

	public Bundle getBundle() {
		// Returns null when the intent carries no extras.
		return getIntent().getExtras();
	}

	public int getNecessaryPermissionType() {
		// The default of -1 skips the permission request in initBase.
		return -1;
	}

	/**
	 * 返回toobar 的标题,子类实现
	 */
	public abstract String getToolbarTitle();


	public String getToolbarBackText() {
		return null;
	}

	/**
	 * 是否需要在横屏下隐藏toolbar（横屏时是否全屏）
	 */
	private boolean hideToolbarOnLandscape() {
		// The flag is off unless setHideToolbarOnLandscape is called.
		return needHideToolbar;
	}

	public void setHideToolbarOnLandscape(boolean hideToolbarOnLandscape) {
		this.needHideToolbar = hideToolbarOnLandscape;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Acts only when the title matches one specific page title or the landscape flag is set,
		// and only for NORMAL and WHITE toolbars. Landscape hides the toolbar and portrait shows
		// it again. A null title changes nothing.
		super.onConfigurationChanged(newConfig);
		// The toolbar is null until initBase has run.
		if (toolbar == null) {
			return;
		}
		if (getToolbarTitle() != null) {
			if (!getToolbarTitle().equals("直播详情页") && !hideToolbarOnLandscape()) {
				return;
			}
			if (getToolbarType() == TOOLBAR_TYPE_NORMAL || getToolbarType() == TOOLBAR_TYPE_WHITE) {
				int orientation = newConfig.orientation;
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (toolbar.getVisibility() == View.VISIBLE) {
						toolbar.setVisibility(View.GONE);
					}
				} else if (orientation == Configuration.ORIENTATION_PORTRAIT && toolbar.getVisibility() == View.GONE) {
					toolbar.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	/**
	 * 返回toolbar 的样式
	 */
	public int getToolbarType() {
		// Subclasses that do not override this get the type from ToolbarUtils.
		return ToolbarUtils.getDefaultToolbarType();
	}

	/**
	 * 返回toolbar 的背景资源，0 表示使用默认背景
	 */
	public int getToolbarBgResId() {
		// Returning 0 keeps the background chosen by the toolbar type.
		return 0;
	}

	/**
	 * 初始化activity 的数据,子类实现
	 */
	public abstract void initData();

	public abstract void dealloc();

	/**
	 * 初始化activity 的视图,子类实现
	 */
	public abstract void initView();

	/**
	 * Receives clicks on the toolbar title.
	 */
	public void onClick(View v) {

	}

	/**
	 * 获取TOOLBAR上面的标题控件，用于监听事件
	 */
	public TextView getToolbarTextView() {
		return toolbarTitle;
	}

	public Activity getActivity() {
		return this;
	}

	public Activity getContext() {
		return this;
	}

	// 每次都重置为默认配置，使字体等不跟随系统设置变化
	@Override
	public Resources getResources() {
		// Every call resets the configuration to defaults, so values read through it, such as font
		// scale, ignore the system settings.
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

	public void initContentView() {
	}

	public boolean isToolbarNeedPadding() {
		// Returns false only when the app name is "screen".
		if (ApiConstants.appName.equals("screen")) {
			return false;
		}
		return true;
	}

	/**
	 * 获取顶部StatusBar的高度
	 */
	public int getStatusBarHeight() {
		// Returns 0 before initBase has run, or whenever padding is disabled.
		return statusBarHeight;
	}

	/**
	 * This height does not include the status bar.
	 */
	public int getToolbarHeight() {
		return toolbarHeight;
	}

	/**
	 * 从主题中读取ActionBar的高度
	 */
	public int getActionBarHeight() {
		TypedValue typedValue = new TypedValue();
		int[] attrs = {android.R.attr.actionBarSize};
		TypedArray array = obtainStyledAttributes(typedValue.data, attrs);
		// Falls back to -1 when the attribute does not resolve.
		int height = array.getDimensionPixelSize(0, -1);
		array.recycle();
		return height;
	}

	/**
	 * 处理事件总线。
	 *
	 * @param event 事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBusMessage(BaseEventBean event) {
		// This subscriber runs on the main thread.
		LogUtil.debug(LOGTAG, "eventBean = " + event);

		// On logout, an activity that implements TokenExpirable gets its hook and any other
		// activity finishes. Either way the method returns without calling onGetEvent.
		if ("logout".equals(event.eTag)) {
			if (this instanceof TokenExpirable) {
				((TokenExpirable) this).onTokenExpired();
			} else {
				//尝试退出
				finish();
			}
			return;
		}

		if ("cron_service_heartbeat".equals(event.eTag)) {
			if (isTopActivity && getUnTouchCycleTime() > 0 && lastActiveTime > 0) {
				//当前Activity在前台
				long unTouchtime = System.currentTimeMillis() / 1000 - lastActiveTime;
				LogUtil.debug(LOGTAG, getActivity().getClass().getName() + " unActiveTime = " + unTouchtime);
				// For example, with a cycle of 300 and last activity at 1000 s, a heartbeat at
				// 1240 s gives 240, so the countdown is 60 and a test environment shows a toast. A
				// heartbeat at 1300 s triggers onUnTouchCycleTask.
				if (unTouchtime >= getUnTouchCycleTime()) {
					//无操作时间满足，则触发onUnTouchCycleTask
					onUnTouchCycleTask();
				} else if (ApiConstants.isTestEnv) {
					//测试环境，剩余时间为10、30、60、120秒时提示
					List<Long> times = new ArrayList<>();
					// The countdown must equal one of these values exactly, so a heartbeat that
					// lands between them shows no toast.
					times.add(10L);
					times.add(30L);
					times.add(60L);
					times.add(120L);
					long countDown = getUnTouchCycleTime() - unTouchtime;
					if (times.contains(countDown)) {
						LogUtil.showToastOnUiThread(getContext(), "页面将在" + countDown + "秒后执行无操作事件");
					}
				}
			}
		}

		try {
			// Exceptions thrown by a subclass handler are logged and not rethrown.
			onGetEvent(event);
		} catch (Exception e) {
			LogUtil.logError(LOGTAG, "onEventBusMessage", e);
		}
	}

	public void onGetEvent(@NonNull BaseEventBean eventBean) {
		//有需要则重写
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The window feature request and the orientation change both happen before super.onCreate.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()
				&& "padte".equals(BaseApplication.getAppName())) {
			fixOrientation();
		}
		super.onCreate(savedInstanceState);
		// Registration happens before initBase, so events can arrive as soon as setup finishes.
		EventBus2.getDefault().register(this);

		initImageloader();

		// In debug mode the extras are logged as key:value pairs joined by " | ".
		if (DebugModeChecker.isDebugMode()) {
			String bundleStr = "";
			try {
				Bundle bundle = getBundle();
				if (bundle != null) {
					for (String key : bundle.keySet()) {
						if (!TextUtils.isEmpty(bundleStr)) {
							bundleStr += " | ";
						}
						bundleStr += key + ":" + bundle.get(key);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtil.warn(LOGTAG, "bundle = " + bundleStr);
		}
		isFinishInit = false;
		initBase();
		isFinishInit = true;
		// Idle timing starts here, when creation ends.
		lastActiveTime = System.currentTimeMillis() / 1000;
	}

	@Override
	public void onDestroy() {
		// Subclass cleanup runs before the activity leaves the stack and the bus. Unregistering
		// only when registered avoids unregistering twice.
		dealloc();
		ActivityStack.getInstance().remove(this);
		if (EventBus2.getDefault().isRegistered(this)) {
			EventBus2.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// On the pad platform, a page without an up button swallows the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK && isDisplayHomeAsUpEnabled() == false && ApiConstants.getPlatform().equals("pad")) {
			//pad 端不显示返回按钮的页面屏蔽后退键
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// A value of -1 stops idle checks until the next resume. Pausing also hides the keyboard,
		// stops voice playback and ends analytics.
		isTopActivity = false;
		lastActiveTime = -1;
		KeyboardVisibilityWatcher.hideKeyboard(this, getWindow().getDecorView());
		VoicePlayer2.stopCurrent();
		onAgentPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Menu titles turn black only for white toolbar types; other types keep their styling.
		try {
			if (menu != null) {
				if (menu.size() > 0) {
					for (int i = 0; i < menu.size(); i++) {
						MenuItem item = menu.getItem(i);
						//根据toolbar样式来决定menu的字体颜色
						if (getToolbarType() == TOOLBAR_TYPE_WHITE
								|| getToolbarType() == TOOLBAR_TYPE_TRAN_WHITE) {
							//只有这两种类型时，menu是黑色字体的
							setMenuItemColor(item, Color.parseColor("#000000"));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onPrepareOptionsMenu(menu);
	}

	// 用户触屏操作就重置时间戳，记录操作时间
	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
		// Every action other than ACTION_UP, including DOWN, MOVE and CANCEL, zeroes the
		// timestamp, so an unfinished gesture suspends idle timing until the next release.
		try {
			//ACTION_UP时重新开始计时，非ACTION_UP的动作停止计时

			if (ev.getAction() != MotionEvent.ACTION_UP) {
				stopAddUnTouchTime();
			} else {
				reStartAddUnTouchTime();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onResume() {
		super.onResume();
		isTopActivity = true;
		// Idle timing restarts on resume.
		lastActiveTime = System.currentTimeMillis() / 1000;
		onAgentResume();

		//每次回到前台都重新读取地址
		ApiConfig.baseUrl = ApiConfig.getBaseUrl();
		// The base URL and home path are re-read from ApiConfig on every resume.
		ApiConfig.homeIndexPath = ApiConfig.getHomeIndexPath();
	}

	public void onAgentPause() {
		// Pages are reported to MobclickAgent under the simple class name; onAgentResume uses the
		// same name.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	public void onAgentResume() {
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	public boolean onEnableInitWebView() {
		return false;
	}

	public void onWebConfig() {

	}

	public void reStartAddUnTouchTime() {
		// Stores the current time in epoch seconds.
		lastActiveTime = System.currentTimeMillis() / 1000;
	}

	public void stopAddUnTouchTime() {
		// A value of 0 makes the heartbeat skip idle checks.
		lastActiveTime = 0;
	}

	/**
	 * 停留距离上次点击时间的时长，单位秒，不大于0时停止计算无操作时间
	 */
	public long getUnTouchCycleTime() {
		// A value of 0 or less disables idle handling.
		return UserSession.getInstance().getUnTouchCycleTime();
	}

	/**
	 * 停留的时间超过设置的限制时间，由子类实现逻辑
	 */
	public void onUnTouchCycleTask() {
		// By default, an idle page leaves through the back action.
		onBackPressed();
	}

	public boolean calculateToolbarHeight() {
		return false;
	}

	public void setToolBarTextView(String title) {
		// The title view exists only after initBase.
		toolbarTitle.setText(title);
	}

	private void setToolbarHeight() {
		ViewGroup.LayoutParams params = toolbar
				.getLayoutParams();
		// The height is changed in place on the existing params object.
		params.height = toolbarHeight + statusBarHeight;

		toolbar.setPadding(0, statusBarHeight, 0, 0);
	}

	/**
	 * 返回导航栏布局，返回0时不添加导航栏
	 */
	public int getNavToolbarLayoutResId() {
		// Returning 0 makes setContentView use the plain platform layout, without a wrapper.
		return R.layout.navigation_toolbar;
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		// Clearing the content root first means repeated calls replace the layout. Transparent
		// types inflate the page first and the toolbar last inside a RelativeLayout, so the
		// toolbar overlays the page. Other types stack the toolbar above the page in a vertical
		// LinearLayout.
		int toolbarId = getNavToolbarLayoutResId();
		if (toolbarId == 0) {
			super.setContentView(layoutResID);
		} else {
			final ViewGroup contentViews = (ViewGroup) findViewById(android.R.id.content);
			contentViews.removeAllViews();

			if (getToolbarType() == TOOLBAR_TYPE_TRAN_DARK || getToolbarType() == TOOLBAR_TYPE_TRAN_WHITE) {
				//先贴布局，toolbar叠在布局上面
				contentLayout2 = new RelativeLayout(this);
				contentViews.addView(contentLayout2);
				LayoutInflater.from(this).inflate(layoutResID, contentLayout2, true);
				LayoutInflater.from(this).inflate(getNavToolbarLayoutResId(), contentLayout2, true);
			} else {
				//toolbar在上，布局在下
				contentLayout = new LinearLayout(this);
				contentLayout.setOrientation(LinearLayout.VERTICAL);
				contentViews.addView(contentLayout);
				LayoutInflater.from(this).inflate(getNavToolbarLayoutResId(), contentLayout, true);
				LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
			}
		}
	}

	/**
	 * 给菜单文字设置颜色
	 *
	 * @param item
	 * @param color
	 */
	public void setMenuItemColor(MenuItem item, int color) {
		SpannableString s = new SpannableString(item.getTitle());
		if (s.length() == 0) {
			// An empty title is left unchanged.
			return;
		}
		s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
		item.setTitle(s);
	}

	public void setMenuItemDark(MenuItem item) {
		// Same black colour as onPrepareOptionsMenu uses.
		setMenuItemColor(item, Color.parseColor("#000000"));
	}

	/**
	 * 设置状态栏全透明
	 */
	public void setStatusBarFullTransparent() {
		// Repeats the window steps of initSystemBar without creating a tint manager.
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	/**
	 * 在TOOLBAR_TYPE_HIDE模式下是否为状态栏留出顶部空白
	 */
	public boolean isNeedStatusBarSpace() {
		// Used only by the HIDE branch of initBase.
		return false;
	}

	/**
	 * 隐藏掉顶部系统状态栏
	 */
	public void setStatusBarHide() {
		// This replaces the layout-stable and layout-fullscreen flags set earlier with the
		// fullscreen flag alone.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	public void setToolbarHide(boolean toolbarHide) {
		// Does nothing if no action bar has been set.
		if (getSupportActionBar() != null) {
			if (toolbarHide) {
				getSupportActionBar().hide();
			} else {
				getSupportActionBar().show();
			}
		}
	}

	public void setSystemToolbarHide(boolean toolbarHide) {
		// Behaves the same as setToolbarHide.
		if (getSupportActionBar() != null) {
			if (toolbarHide) {
				getSupportActionBar().hide();
			} else {
				getSupportActionBar().show();
			}
		}
	}
}
